/*
 * A process-wide video cache built on an HttpProxy limited to MAX_CACHE_SIZE. getInstance creates
 * it lazily in the external cache directory, or in the internal one when there is none. startCache
 * registers one proxy slice listener per url, which passes each progress update on to that url's
 * listeners, and then asks the cache manager to handle the url. getProxyUrl returns a file uri
 * once the url's cache file exists.
 */
package videocache;

import android.content.Context;
import android.net.Uri;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoCacheManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.PageTable;
import app.http.SliceListener;
import app.videocache.SizeLimiter;
import cacheevent.CacheListener;
import cacheevent.CacheStatus;
import proxy.HttpProxy;
import sdk.startup.SdkConfig2;

/**
 * The video cache as the players use it: a url is cached through the local proxy, which gives the
 * player a url of its own; a completely cached url is played from its file.
 */
public class Cache {
    /**
     * 512 MiB is 536,870,912 bytes, which still fits the int multiplication before it is widened
     * to long.
     */
    public static final long MAX_CACHE_SIZE = 512 * 1024 * 1024;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile Cache instance;

    public final Context context;
    public final HttpProxy proxy;
    public final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();

    public Cache(Context context, File cacheRoot) throws IOException {
        this.context = context.getApplicationContext();
        this.proxy = new HttpProxy(this.context, cacheRoot, new SizeLimiter(MAX_CACHE_SIZE));
    }

    public static Cache getInstance() {
        if (instance == null) {
            synchronized (Cache.class) {
                if (instance == null) {
                    Context context = SdkConfig2.getInstance().getAppContext();
                    File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                    try {
                        instance = new Cache(context, new File(root, "video-cache"));
                    } catch (IOException e) {
                        // A proxy that cannot start becomes an unchecked error; instance stays
                        // null, so a later call tries again.
                        throw new IllegalStateException("Error starting the video proxy", e);
                    }
                }
            }
        }
        return instance;
    }

    public boolean isCached(String url) {
        return proxy.getCacheFile(url).exists();
    }

    public String getProxyUrl(String url) {
        File file = proxy.getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        return VideoCacheManager.getInstance().getProxyUrl(context, proxy, url);
    }

    public void startCache(final String url, CacheListener listener) {
        List<CacheListener> list = listeners.get(url);
        // Only the first startCache for a url creates the list and the proxy listener. Later calls
        // reuse them, and a listener already in the list is not added twice.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(url, list);
            final List<CacheListener> urlListeners = list;
            proxy.setListener(url, new SliceListener() {
                @Override
                public void onSliceUpdated(PageTable table) {
                    CacheStatus status = new CacheStatus(url, table.getPageCount(), table.isCompleted());
                    // Each update builds a CacheStatus from the page table's page count and
                    // completed flag and sends it to every listener registered at that moment. The
                    // copy-on-write list lets removeListener run during this loop.
                    for (CacheListener each : urlListeners) {
                        each.onCache(status);
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        }
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
        // The cache manager is asked to handle the url on every startCache call, not only the
        // first.
        VideoCacheManager.getInstance().handleUrl(context, proxy, true, url, new HashMap<String, String>());
    }

    public void removeListener(String url, CacheListener listener) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void stopCache(String url) {
        proxy.stop(url);
    }
}
