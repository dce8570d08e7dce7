package com.talvatra.lib.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as PNG into the app's own cache folder, where StorageHelper.saveToDownloadsAsync
 * picks it up (it names the public copy after the part of the path that follows
 * "&lt;package&gt;/cache/").
 */
public class ImageSaver {

    /**
     * @return the written file's path, or "" when it could not be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String fileName) {
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(cacheDir, folder + fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
