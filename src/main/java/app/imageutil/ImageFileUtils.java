package app.imageutil;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.talvatra.mesure.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of the app's external cache: where downloads are saved. getPathFromUri gives a file
 * path for a picked picture: a file:// uri's own path, otherwise a copy of the content in the app's
 * cache (a content uri has no path that other apps' files can be opened by).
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

    /** Writes the text (UTF-8) to the file path, making its folders first. */
    public static void writeTextFile(String filePath, String content) {
        ensureDirectory(filePath);
        try (OutputStream out = new FileOutputStream(filePath)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(new File(context.getCacheDir(), "picked"), "picked-" + Math.abs(uri.toString().hashCode()));
        ensureDirectory(file.getAbsolutePath());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
