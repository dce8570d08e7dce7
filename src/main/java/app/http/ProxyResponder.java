/*
 * Writes one HTTP response for a proxied request to a ResponseOutput. The header comes first and
 * takes its length from the slice cache once that cache is complete, or from the source otherwise.
 * The body is then streamed from the FileCache: the responder waits on the slice covering the
 * current offset until it reports readable bytes, copies those bytes from the cache and advances.
 * respondWithoutCache copies the source and reads it straight through instead. release closes the
 * cache and drops the pooled connection.
 */
package app.http;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import app.videocache.FileCache;
import app.videocache.Slice;
import video.metrics.ClientInfo;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyResponder {
    /**
     * These are the sleep intervals between polls while a slice has no readable bytes yet; the
     * long one applies once throttled is set.
     */
    public static final int LONG_WAIT_MS=200;
    public static final int SHORT_WAIT_MS=50;
    public static final int THROTTLE_BYTES=1024*512;//累计读取超过该值后加长等待间隔
    public final FileCache sliceCache;
    public final ProxySource source;
    /**
     * Once set, throttled is never cleared for this responder, so every later wait uses the long
     * interval.
     */
    public volatile boolean throttled=false;
    public final AtomicInteger bytesRead=new AtomicInteger();

    public ProxyResponder(ProxySource source, FileCache sliceCache) {

        this.sliceCache=sliceCache;
        this.source=source;
    }
    public ClientInfo getCacheInfo(){
        return source==null?null:source.getClientInfo();
    }

    public SourceInfo getSourceInfo(){
        return source==null?null:source.getSourceInfo();
    }

    /* responding */
    public final boolean shouldServeFromCache(DisplayUtil request) throws ProxyCacheException {
        return true;
    }

    public final String buildHeaders(DisplayUtil request) throws IOException, ProxyCacheException {
        String mime = source.getMime();
        boolean mimeKnown = !TextUtils.isEmpty(mime);
        //缓存已完整时以缓存大小为准，否则以源长度为准
        int cacheAvailable=sliceCache.isCompleted()?sliceCache.available():source.length();
        // A negative length means the length is unknown, and then both Content-Length and
        // Content-Range are left out.
        boolean sourceLengthKnown = cacheAvailable >= 0;

        // With a length of 1000 and a partial request at rangeOffset 200, Content-Length is 800
        // and the range is "bytes 200-999/1000".
        long contentLength = sourceLengthKnown ? cacheAvailable - (request.partial ? request.rangeOffset : 0) : -1;
        boolean addRange =sourceLengthKnown&&request.partial ;
        String headers = RangeHeaders.Companion.buildHeaders(
                request.partial ? "HTTP/1.1 206 PARTIAL CONTENT" : "HTTP/1.1 200 OK",
                sourceLengthKnown ? String.format(Locale.getDefault(), "Content-Length: %d", contentLength) : "",
                addRange? String.format(Locale.getDefault(), "Content-Range: bytes %d-%d/%d", request.rangeOffset,cacheAvailable-1, cacheAvailable) : "",
                mimeKnown ? String.format(Locale.getDefault(), "Content-Type: %s", mime) : ""
        );

        return headers;
    }


    public void writeResponse(DisplayUtil request, ResponseOutput output) throws IOException, ProxyCacheException {
        byte[] headers = buildHeaders(request).getBytes("UTF-8");
        // The header bytes must go out before any body bytes, because the body is appended
        // directly after them on the same output.
        output.write(headers, 0, headers.length);//1.header
        long offset = request.rangeOffset;
        if (shouldServeFromCache(request)) {
            respondWithCache(output, offset);      //2.1 走cache
        } else {
            respondWithoutCache(output, offset);  //2.2 no Cache
        }
    }

    public void addListener(SliceListener sliceListener){
        sliceCache.setListener(sliceListener,source.getUrl());
    }

    // 不走Cache
    public final void respondWithoutCache(ResponseOutput output, long offset) throws ProxyCacheException, IOException {
        //新建一个ProxySource直接从源读取
        ProxySource proxySource = new ProxySource(this.source);
        int toOffset = (int) offset;
        try {
            // Opening at the offset with length -1 reads from there until the copy returns -1; the
            // copy is closed in finally even when writing fails.
            proxySource.open(toOffset, -1);
            byte[] buffer = new byte[8192];
            int readBytes;
            while ((readBytes = proxySource.read((int) offset, buffer, buffer.length)) != -1) {
                output.write(buffer, 0, readBytes);
                offset += readBytes;
            }
            output.flush();
        } finally {
            proxySource.close();
        }
    }
    // 走Cache
    public final void respondWithCache(ResponseOutput output, long offset) throws ProxyCacheException, IOException {
        Slice slice = null;

        // A slice acquired here is released either in the swap below or in finally, which keeps
        // acquire and release paired.
        slice = sliceCache.getSlice((int) offset);//根据 offset 获取一个 片段
        if (null != slice) {
            slice.acquire(output.isPreload());

            if (LogUtils.isEnabled)
                LogUtils.i("[videocache] responseWithCache, offset=" + offset + ",end:" + slice.getEnd() +",limit:" + slice.getLimit()+ ", source.length()=" + source.length());
        } else {
            if (LogUtils.isEnabled)
                LogUtils.i("[videocache] responseWithCache, offset=" + offset + " no slice ! source.length()=" + source.length());
        }


        try {
            byte[] buffer = new byte[8192];
            while (true) {
                //片段缓存没下载完，且分片不是最后一个，就在这里更新片段。
                if (null != slice && slice.isDownloading() && slice.getEnd() != source.length()) {
                    // Looks the slice up again for the current offset; when a different slice now
                    // covers it, the old one is released early and the new one acquired.
                    Slice newSlice = sliceCache.getSlice((int) offset);
                    if (newSlice != slice) {
                        LogUtils.i("[videocache] responseWithCache, offset=" + offset + " , newSlice!=slice, slice="
                                + slice + ",newSlice=" + newSlice + ",isPreLoad?" + output.isPreload());
                        //之前的片段强制提前结束
                        slice.release(true, output.isPreload());
                        if (null != newSlice) {
                            newSlice.acquire(output.isPreload());
                        }
                        slice = newSlice;
                    }
                }

                // No slice covers the offset, so the body ends here, and the output is still
                // flushed.
                if (null == slice) {
                    break;
                }

                int readBytes = 0;
                // Zero means nothing is ready yet; this loop polls until the slice reports data,
                // end or error, and an interrupt is only printed, so the wait continues.
                while (true) {
                    readBytes = slice.readableBytes((int) offset, 8192);
                    if (readBytes != 0) { //读到了数据或患上了错误
                        break;
                    }
                    //还没有可读的数据，等待下载
                    try {
                        Thread.sleep(throttled ? LONG_WAIT_MS : SHORT_WAIT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (readBytes == -2) {
                    if (LogUtils.isEnabled)
                        LogUtils.w("[videocache] responseWithCache readBytes is error or closed !");
                    break;
                }

                if (readBytes != -1) { // 读到了数据
                    // Bytes are counted only until throttling starts; once the running total
                    // passes 524288, later waits use 200 ms instead of 50.
                    if(!throttled) {
                        bytesRead.addAndGet(readBytes);
                        if (bytesRead.get() > THROTTLE_BYTES) { //下载了某一定值，则限制播放速度
                            throttled = true;
                        }
                    }

                    // The slice only reports how many bytes are ready; the bytes come from the
                    // file cache at the same absolute offset. -1, -2 and -3 end the response.
                    int readBytes1 = sliceCache.read(buffer, offset, readBytes);
                    if (readBytes1 != -1 && readBytes1 != -2 &&readBytes1!=-3) {
                        output.write(buffer, 0, readBytes1);
                        offset += readBytes1;
                        // The response stops when the offset reaches the source length; with a
                        // length of 1000, writing up to offset 1000 ends it.
                        if (offset >= source.length()) {
                            break;
                        }
                    } else if (readBytes1 != -1) {
                        if (LogUtils.isEnabled)
                            LogUtils.w("[videocache] responseWithCache readBytes is error or closed !");
                        break;
                    } else {
                        if (LogUtils.isEnabled)
                            LogUtils.w("[videocache] responseWithCache readBytes is EOF !");
                        break;
                    }

                } else {
                    if (LogUtils.isEnabled)
                        LogUtils.w("[videocache] responseWithCache readBytes is EOF !");
                    break;
                }
            }
            if (LogUtils.isEnabled)
                LogUtils.w("[videocache] responseWithCache  has writed all!");
            output.flush();
        } catch (Throwable r) {
            LogUtils.w("[videocache] " + r);
        } finally {
            if (null != slice) {
                // Releases only the slice held at exit, since a slice replaced inside the loop was
                // already released there.
                slice.release(output.isPreload(), output.isPreload());
            }
        }
    }

    public void release() {
        try {
            sliceCache.close();
            // Putting null disconnects any pooled connection and leaves none stored; a cache close
            // failure is printed and the connection step is then skipped.
            source.getConnectionManager().putConnection(null);
        } catch (ProxyCacheException e) {
            e.printStackTrace();
        }
    }
}
