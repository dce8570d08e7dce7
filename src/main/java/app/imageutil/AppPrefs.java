package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Toolbox helpers. Only the members the picture tools call are here: dp to pixels, and saving a
 * bitmap as a PNG under the app's external cache, where StorageHelper.saveToDownloadsAsync takes
 * it from (the part of the path after "cache/" becomes the folder under Downloads).
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes bitmap to cache/dir/name and returns the file's path, or null when it cannot be
     * written.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dir, String name) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(cache.getAbsolutePath() + dir, name);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
