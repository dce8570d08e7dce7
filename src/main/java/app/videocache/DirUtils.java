/*
 * Makes sure a directory exists, creating missing parents too; an existing non-directory or a
 * failed creation raises IOException.
 */
package app.videocache;

import java.io.File;
import java.io.IOException;

public class DirUtils {

    public static void createDirs(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException("File " + directory + " is not directory!");
            }
        } else if (!directory.mkdirs()) {
            throw new IOException("Directory " + directory + " can't be created");
        }
    }
}
