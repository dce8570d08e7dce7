package app.imageutil;

import android.content.Context;

import com.talvatra.mesure.App;

import java.io.File;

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
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Makes the folders above the given file path. */
    public static void ensureDirectory(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
