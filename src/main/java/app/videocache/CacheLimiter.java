/*
 * Keeps a cache folder within limits set by a subclass. clean touches the file just used and sorts
 * the folder's entries by last-modified time, oldest first. It then deletes from the front until
 * accept agrees with the remaining total size and count.
 */
package app.videocache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Least-recently-used cleaner: the file just used is touched, then the oldest files of its folder
 * are deleted while accept refuses the folder's total size and count.
 */
public abstract class CacheLimiter implements FileCleaner {

    /**
     * Decides for the oldest remaining file whether the folder may stay as it is; true stops the
     * deleting.
     */
    public abstract boolean accept(File file, long totalSize, int count);

    @Override
    public void clean(File file) throws IOException {
        File directory = file.getParentFile();
        // Touching gives the used file the newest time, so it sorts last among the candidates for
        // deletion.
        if (file.exists() && !file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("Error touching " + file);
        }
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        List<File> files = new ArrayList<>(Arrays.asList(directory.listFiles()));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                // Oldest first; files with equal times keep their listing order because
                // Collections.sort is stable.
                return Long.compare(left.lastModified(), right.lastModified());
            }
        });
        long totalSize = 0;
        for (File each : files) {
            totalSize += each.length();
        }
        int count = files.size();
        for (File each : files) {
            if (accept(each, totalSize, count)) {
                break;
            }
            // The length is read before deleting because a deleted file reports 0; a failed delete
            // leaves the totals unchanged and moves on to the next file.
            long length = each.length();
            if (each.delete()) {
                totalSize -= length;
                count--;
            }
        }
    }
}
