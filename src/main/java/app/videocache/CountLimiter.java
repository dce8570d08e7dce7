/*
 * Cache limiter that accepts files while the cache holds at most maxCount, so count 3 passes and
 * count 4 fails for a limit of 3; the constructor rejects zero or negative limits.
 */
package app.videocache;

import java.io.File;

/**
 * Limit cache by file count.
 */
public class CountLimiter extends CacheLimiter {

    public final int maxCount;

    public CountLimiter(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean accept(File file, long sum, int count) {
        return count <= maxCount;
    }
}
