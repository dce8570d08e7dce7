package app.imageutil;

import android.content.Context;
import android.net.Uri;

import com.talvatra.lib.common.util.ImageUtils;
import com.talvatra.mesure.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File paths of the app's external cache: where downloads are saved.
 */
public class ImageFileUtils {

    /** The app's external cache folder (its internal cache when no external storage is there), ending in a separator. */
    public static String getExternalCachePath() {
        Context context = App.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Ends in a separator, so callers append a bare file name.
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean fileExists(String path) {
        // Unlike FileUtils.fileExists, a directory also counts, and a null path throws.
        return new File(path).exists();
    }

    /** Makes the folders above the given file path. */
    public static void ensureDirectory(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            // A failure of mkdirs is not reported; the write that follows fails instead.
            parent.mkdirs();
        }
    }

    /** Writes the text (UTF-8) to the file path, making its folders first. */
    public static void writeTextFile(String filePath, String content) {
        ensureDirectory(filePath);
        try (OutputStream out = new FileOutputStream(filePath)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Errors are printed and swallowed, so the caller cannot tell the write failed.
            e.printStackTrace();
        }
    }

    /** The picked image's file path: lib.common's ImageUtils resolves it. */
    public static String getPathFromUri(Context context, Uri uri) {
        return ImageUtils.getPath(context, uri);
    }
}
