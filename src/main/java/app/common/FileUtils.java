/*
 * True only for a non-empty path naming an existing regular file, not a folder.
 */
package app.common;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
