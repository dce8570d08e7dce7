/*
 * Receives cache progress as CacheStatus values, or a signal that caching failed.
 */
package cacheevent;

public interface CacheListener {

    void onCache(CacheStatus cacheStatus);

    void onCacheError();
}
