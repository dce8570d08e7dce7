package videocache;

import java.io.File;

/**
 * Progress of a video's download into the cache, 0 to 100.
 */
public interface VideoCallback {
    /**
     * progress reaches 100 only when the whole video is cached.
     */
    void onCacheProgress(File file, String url, int progress);
}
