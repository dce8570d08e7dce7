package app.videocache;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import app.http.ProxySource;
import app.http.Source;

/**
 * One stretch of the cache file, from start up to limit. Bytes from start to end are on disk; a
 * download thread fills the rest from the source. Readers hold the slice between acquire and
 * release; a forced release by the last reader stops the download.
 */
public class Slice {
    public static final int BUFFER_SIZE = 8192;

    /**
     * start <= end <= limit: bytes from start to end are on disk, and the download runs from end
     * to limit.
     */
    public volatile int start;
    public volatile int end;
    public volatile int limit;
    public volatile boolean stopped;
    public volatile boolean failed;
    public volatile boolean downloading;
    public volatile Thread downloader;
    public volatile Source reader;
    /**
     * Guarded by the slice's lock; acquire and release are synchronized.
     */
    public int readers;

    public Slice(int start, int end) {
        this.start = start;
        this.end = end;
        this.limit = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * The end of the bytes already on disk.
     */
    public int getEnd() {
        return end;
    }

    /**
     * Sets where the slice ends, that is how far it downloads.
     */
    public void setEnd(int limit) {
        // A limit below end also cuts end, so no bytes past limit count as on disk.
        this.limit = limit;
        if (end > limit) {
            end = limit;
        }
    }

    public int getLimit() {
        return limit;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Bytes ready at offset (at most max), 0 while they are still coming, -1 when this slice holds
     * nothing more, -2 when its download stopped or failed.
     */
    public int readableBytes(int offset, int max) {
        // Example: end 1000, limit 5000. Offset 800 with max 8192 gives 200, offset 1000 gives 0
        // while downloading, offset 5000 gives -1.
        if (offset < end) {
            return Math.min(end - offset, max);
        }
        if (offset >= limit) {
            return -1;
        }
        if (stopped || failed || !downloading) {
            return -2;
        }
        return 0;
    }

    public synchronized void acquire(boolean preload) {
        readers++;
    }

    public synchronized void release(boolean forceEnd, boolean preload) {
        readers--;
        // Only a forced release that leaves no readers stops the download.
        if (forceEnd && readers <= 0) {
            stop();
        }
    }

    public void stop() {
        stopped = true;
        // Closing the source ends a read blocked on the network; the fill loop then sees stopped.
        Source current = reader;
        if (current != null) {
            try {
                current.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts filling the slice from end to limit unless that is running or done already.
     */
    public synchronized void download(final Source source, final FileCache cache) {
        // A stopped download may be restarted. The new thread replaces downloader, so the old loop
        // ends at its next check.
        if ((downloading && !stopped) || end >= limit) {
            return;
        }
        stopped = false;
        failed = false;
        downloading = true;
        downloader = new Thread(new Runnable() {
            @Override
            public void run() {
                fill(source, cache);
            }
        }, "VideoCache-Slice-" + start);
        downloader.start();
    }

    public final void fill(Source source, FileCache cache) {
        Thread self = Thread.currentThread();
        // A ProxySource gets a new instance for this thread; reader exposes it so stop can close
        // it.
        Source current = source instanceof ProxySource ? new ProxySource((ProxySource) source) : source;
        reader = current;
        int position = end;
        try {
            current.open(position, limit - position);
            byte[] buffer = new byte[BUFFER_SIZE];
            // Ends when stopped, when a newer download took over, or at limit. end moves only
            // after appendFromSource took the bytes.
            while (!stopped && downloader == self && position < limit) {
                int read = current.read(position, buffer, Math.min(buffer.length, limit - position));
                if (read == -1 || !cache.appendFromSource(this, position, buffer, read)) {
                    break;
                }
                position += read;
                end = position;
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled) LogUtils.w("[videocache] slice download failed " + this + " " + e);
        } finally {
            try {
                current.close();
            } catch (Exception ignored) {
            }
        }
        synchronized (this) {
            // A newer download owns the slice now; its state is left alone.
            if (downloader != self) {
                return;
            }
            reader = null;
            // Failed whenever the loop ended short of limit, whatever the cause.
            failed = end < limit;
            downloading = false;
        }
        // Only a full slice is merged, and only then does the cache check whether the file is
        // complete.
        if (end >= limit) {
            cache.mergeSlice(this);
            try {
                cache.tryComplete();
            } catch (Exception e) {
                if (LogUtils.isEnabled) LogUtils.w("[videocache] complete failed " + e);
            }
        }
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + "/" + limit + ")";
    }
}
