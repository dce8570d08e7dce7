package app.videocache;

import java.io.File;
import java.io.IOException;

/**
 * Called with a cache file once it is closed, so the cache folder can be kept within its limits.
 */
public interface FileCleaner {
    /**
     * In CacheLimiter the file is touched first, and it may itself be deleted.
     */
    void clean(File file) throws IOException;
}
