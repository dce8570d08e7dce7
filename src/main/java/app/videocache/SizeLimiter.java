package app.videocache;

import java.io.File;

/**
 * Limit cache by file maxSize.
 */
public class SizeLimiter extends CacheLimiter {

    /**
     * Always positive, because the constructor rejects zero and negative values.
     */
    public final long maxSize;

    public SizeLimiter(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File newFile, long currentTotalSize, int fileCount) {
        // If the usable space of the file directory is less than maxSize, currentMaxSize is usableSpace.
        // Otherwise, currentMaxSize is maxSize.
        final File fileDirectory = newFile.getParentFile();
        // The usable-space check applies only when the parent is an existing directory.
        if (fileDirectory != null && fileDirectory.exists() && fileDirectory.isDirectory()) {
            long currentMaxSize = Math.min(fileDirectory.getUsableSpace(), maxSize);
            return currentTotalSize <= currentMaxSize;
        } else {
            // If there is no usable parent directory, only the fixed maxSize applies.
            return currentTotalSize <= maxSize;
        }
    }
}
