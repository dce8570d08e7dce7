/*
 * A lazily created singleton that downloads ad videos to one file per URL under the app cache
 * folder and keeps ads under caller keys. getProxyUrl returns the local path once the file exists.
 * Otherwise it registers the callback, queues at most one running download per URL on a single
 * background thread and returns the URL itself. download writes to a .part file and renames it
 * when done, and notifyProgress reports percentages to the URL's callbacks and drops them after
 * 100.
 */
package cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.base.AdData;
import sdkcore.SdkCore;
import videocache.VideoCallback;

/**
 * Cache of the ads' videos in the app's cache folder, and of the ads bound to the video views.
 * A video not cached yet plays from its URL while it downloads; the callbacks hear the download's
 * progress, and an ad kept under a key hears when its video is cached.
 */
public class CacheManager {
    /**
     * Volatile for double-checked locking, so no thread sees a reference to an instance that is
     * not fully built.
     */
    public static volatile CacheManager instance;
    public final Map<String, AdData> ads = new ConcurrentHashMap<>();
    public final Map<String, CopyOnWriteArrayList<VideoCallback>> callbacks = new ConcurrentHashMap<>();
    public final Map<String, Boolean> downloading = new ConcurrentHashMap<>();
    /**
     * A single thread, so downloads run one after another in the order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void put(String key, AdData ad) {
        if (key != null && ad != null) {
            ads.put(key, ad);
        }
    }

    public void remove(String key) {
        if (key != null) {
            ads.remove(key);
        }
    }

    /**
     * The ad kept under the key, which hears when its video is cached.
     */
    public AdData getCacheCallback(String key) {
        return key == null ? null : ads.get(key);
    }

    public boolean isCached(String url) {
        File file = getCacheFile(url);
        return file != null && file.exists();
    }

    /**
     * The cached file's path, or the URL itself while the file downloads; the callback hears the
     * download's progress.
     */
    public String getProxyUrl(String url, VideoCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = getCacheFile(url);
        // URLs not starting with "http", such as local paths, pass through unchanged; "https" URLs
        // match the prefix too.
        if (file == null || !url.startsWith("http")) {
            return url;
        }
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        if (callback != null) {
            // The callback is added even when a download for the URL is already running, so it
            // hears that download's later progress.
            callbacks.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>()).add(callback);
        }
        // putIfAbsent returns null only for the first caller, so a URL already downloading is not
        // queued again; download clears the flag in its finally block.
        if (downloading.putIfAbsent(url, Boolean.TRUE) == null) {
            executor.execute(() -> download(url, file));
        }
        return url;
    }

    public void unregister(VideoCallback callback) {
        for (CopyOnWriteArrayList<VideoCallback> list : callbacks.values()) {
            list.remove(callback);
        }
    }

    public final File getCacheFile(String url) {
        Context context = SdkCore.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        File folder = new File(context.getCacheDir(), "calrizo_video");
        // The name is the URL's hash code in hex plus its length: a 25-character URL whose
        // hashCode is 255 maps to "ff_25".
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    public final void download(String url, File file) {
        // Bytes go to a .part file first, so isCached and getProxyUrl never see a partial video
        // under the final name.
        File partFile = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // This is -1 when the server sends no length, and progress then stays 0 until
            // completion.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 5,000,000 of 20,000,000 bytes gives 25. A value of 100 is held back
                    // here and sent only after the rename, so 100 is reported only once the final
                    // file exists.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        notifyProgress(file, url, progress);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (partFile.renameTo(file)) {
                notifyProgress(file, url, 100);
            }
        } catch (Exception e) {
            // Any failure deletes the partial file; the callbacks hear nothing and stay
            // registered.
            partFile.delete();
        } finally {
            // Clearing the flag lets a later getProxyUrl queue the URL again.
            downloading.remove(url);
        }
    }

    public final void notifyProgress(File file, String url, int progress) {
        CopyOnWriteArrayList<VideoCallback> list = callbacks.get(url);
        if (list != null) {
            for (VideoCallback callback : list) {
                callback.onCacheProgress(file, url, progress);
            }
        }
        // After the final report the URL's callbacks are dropped, so each one hears 100 at most
        // once.
        if (progress >= 100) {
            callbacks.remove(url);
        }
    }
}
