package app.videocache;

import java.io.File;

public class FileUtils {

    /**
     * True when the file is gone afterwards, also when it never existed.
     */
    public static boolean delete(File file) {
        return !file.exists() || file.delete();
    }

    /**
     * Clears the target first, since renameTo may fail onto an existing file; a failed delete is
     * ignored.
     */
    public static boolean rename(File from, File to) {
        delete(to);
        return from.renameTo(to);
    }
}
