/*
 * Implements HttpConnection on top of RequestBuilder, whose callbacks deliver a CachedResponse.
 * The setters only store the URL, timeouts and headers. The request runs lazily in executeRequest
 * when getResponseCode or getInputStream is first called, and the calling thread blocks on a latch
 * until a callback arrives or the combined timeouts pass. The received CachedResponse then answers
 * header, stream and cache queries until disconnect cancels the request, closes it and resets the
 * state. The class also acts as a Dns that records the addresses it resolves.
 */
package app.http2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import net.jalvovia.CachedResponse;
import net.jalvovia.RequestBuilder;
import net.jalvovia.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * OkHttpConnection
 */
public class OkHttpConnection extends HttpConnection implements Dns {

    /**
     * Response from the last successful request; it is null before any request, after a failure
     * and after disconnect. The callback writes it, hence volatile.
     */
    private volatile CachedResponse cache;

    /**
     * Addresses from the most recent lookup; null until lookup runs.
     */
    private List<InetAddress> addresses;

    /**
     * Zero means no result is known, and getResponseCode then runs the request.
     */
    private int responseCode;

    /**
     * The defaults equal Defaults.OKHTTP_CONNECT_TIMEOUT_MS and OKHTTP_READ_TIMEOUT_MS; their sum,
     * 8000 ms by default, bounds the wait in executeRequest.
     */
    private volatile long connectTimeout = 3000;

    private volatile long readTimeout = 5000;

    /**
     * Request headers; setHeader keeps the first value for each name, and getHeaderField falls
     * back to them before a response exists.
     */
    private final ConcurrentHashMap<String, String> headers;

    private volatile boolean disconnected;

    public static final int MAX_RETRIES = 5;

    private volatile String url;

    @Nullable
    private Dns dns;

    /**
     * dns may be null, in which case lookup uses Dns.SYSTEM.
     */
    public OkHttpConnection(Dns dns) {
        headers = new ConcurrentHashMap();
        this.dns = dns;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Stores the result so getAddresses can report it later; a failing lookup throws and
        // leaves the old list in place.
        addresses = (dns == null ? Dns.SYSTEM : dns).lookup(hostname);
        return addresses;
    }

    @Override
    public List<InetAddress> getAddresses() {
        return addresses;
    }

    @Override
    public void disconnect() {
        // Holding the lock makes disconnect wait for a running executeRequest, which holds the
        // same lock while awaiting its callback.
        synchronized (this) {
            LogUtils.d("[videocache] come into disconnect().");
            try {
                if (!TextUtils.isEmpty(getUrl())) {
                    RequestBuilder.EXECUTOR.cancelRequest(getUrl());
                }
                if (cache != null) {
                    cache.close();
                }
            } catch (Throwable throwable) {
                // state is reset below in any case
            } finally {
                // Resets state even when cancel or close throws, so the next getResponseCode
                // starts a fresh request.
                cache = null;
                disconnected = true;
                responseCode = 0;
            }
        }
    }


    /**
     * Non-positive values fall back to {@link Defaults#OKHTTP_CONNECT_TIMEOUT_MS}.
     */
    @Override
    public void setConnectTimeout(int timeoutMills) {
        // Example: 0 or -5 gives 3000 ms, and 2000 gives 2000 ms.
        connectTimeout = timeoutMills > 0 ? timeoutMills : 3000L;
    }

    @Override
    public void setReadTimeout(int timeoutMills) {
        readTimeout = timeoutMills > 0 ? timeoutMills : 5000L;
    }

    @Override
    public int getContentLength() {
        String length = getHeaderField("Content-Length");
        if(!TextUtils.isEmpty(length)) {
            // Returns -1 when the header is absent or empty; a present value must parse as an int.
            return Integer.valueOf(length);
        }
        return -1;
    }

    @Override
    public String getContentType() {
        return getHeaderField("Content-Type");
    }

    @Override
    public String getHeaderField(String field) {
        synchronized (this) {
            // Before a response arrives, or after disconnect, this returns the request header with
            // that name instead of a response header.
            if(cache != null) {
                if (LogUtils.isEnabled) {
                    LogUtils.d("OKHTTP", "[videocache] getHeaderField  header: " + field + ",value:" + cache.getHeader(field));
                }
                return cache.getHeader(field);
            } else if(headers != null){
                return headers.get(field);
            } else {
                return null;
            }
        }
    }

    @Override
    public String getHeaders() {
        synchronized (this) {
            StringBuilder sb = new StringBuilder();
            // Lists request headers only, one name=value pair per line, each ending in a newline.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("\n");
            }
            return sb.toString();
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        synchronized (this) {
            // Runs or reuses the request; the method returns null if it failed, timed out or the
            // URL is empty.
            executeRequest();
            if (cache != null) {
                if (LogUtils.isEnabled) {
                    LogUtils.d("[videocache] getInputStream().available:" + cache.inputStream.available() + "，contentlength：" + cache.contentLength);
                }
                // The stream comes from the CachedResponse that disconnect later closes.
                return cache.inputStream;
            }
        }
        return null;
    }

    @Override
    public int getResponseCode() throws IOException {
        // A stored nonzero code avoids a second request, so after a failure the code from
        // onFailure is returned here.
        if(responseCode != 0){
            if (LogUtils.isEnabled) {
                LogUtils.d("OKHTTP", "[videocache] Url " + getUrl() + ", Cached Response Code : " + responseCode);
            }
            return responseCode;
        }
        executeRequest();
        return responseCode;
    }

    @Override
    public Object getCache() {
        synchronized (this) {
            if(cache != null) {
                return cache.getCached();
            }
            return null;
        }
    }

    @Override
    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public boolean isDisconnected() {
        return disconnected;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setHeader(String field, String value) {
        if(LogUtils.isEnabled) {
            LogUtils.d("field:" + field + ",value:" + value);
        }
        if(field != null && value != null) {
            synchronized (this) {
                // The first value wins: later calls for the same name are ignored, and null names
                // or values are dropped.
                if(!headers.containsKey(field)) {
                    headers.put(field, value);
                }
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("{ isDisConnected:").append(isDisconnected())
                .append(",responseCode:").append(responseCode).append(",url:").append(url)
                .append(",headers:").append(headers.toString()).append("}").toString();
    }

    private void executeRequest() throws IOException {
        synchronized (this) {
            // With a response already held, only the code is refreshed and no new request is sent.
            if(cache != null) {
                responseCode = cache.responseCode;
                LogUtils.d("OKHTTP", "[videocache] transaction Cached url[" + getUrl() + "] => responseCode:" + responseCode);
                return;
            }
            long start = System.currentTimeMillis();
            final CountDownLatch latch = new CountDownLatch(1);
            try {
                // An empty URL returns without a request, leaving responseCode at 0 and cache
                // null.
                if (TextUtils.isEmpty(url)) {
                    LogUtils.e("error", "[videocache] url can not be null,please check it again.");
                    return;
                }

                RequestBuilder
                        .url(url)
                        .headers(headers)
                        .connectTimeout((int)connectTimeout)
                        .readTimeout((int)readTimeout)
                        .enqueue(null, new ResponseCallback<CachedResponse>() {
                            @Override
                            public CachedResponse onParseResponse(CachedResponse cache) throws Exception {
                                return cache;
                            }

                            @Override
                            public void onFailure(int code, String errorMsg) {
                                responseCode = code;
                                RequestBuilder.EXECUTOR.cancelRequest(getUrl());
                                LogUtils.e("videocache", "[videocache] test video cache after onFailure." + "code:" + code + ",errorMsg:" + (errorMsg != null ? errorMsg : "null"));
                                latch.countDown();
                            }

                            @Override
                            public void onResponse(CachedResponse cache) {
                                // Both fields are set before countDown, so the waiting thread sees
                                // them once await returns.
                                OkHttpConnection.this.cache = cache;
                                OkHttpConnection.this.responseCode = OkHttpConnection.this.cache.responseCode;
                                RequestBuilder.EXECUTOR.cancelRequest(getUrl());
                                LogUtils.e("videocache", "[videocache] test video cache after onResponse." + "responseCode:" + OkHttpConnection.this.responseCode);
                                latch.countDown();
                            }
                        });
                // Waits while holding this object's lock, at most the connect and read timeouts
                // together. A callback, an interrupt or the time limit releases it.
                if (!latch.await(connectTimeout + readTimeout, TimeUnit.MILLISECONDS)) {
                    // On timeout the request is cancelled, and the method returns with whatever
                    // state the callbacks left, normally no response.
                    RequestBuilder.EXECUTOR.cancelRequest(getUrl());
                }
                LogUtils.e("videocache", "[videocache] test video cache after await.");
            } catch (InterruptedException e) {
                // Interruption is only logged; callers then see whatever code and cache the
                // callbacks had set.
                LogUtils.e("[videocache] OkHttpConnect url[" + url + "] Timeout " + (System.currentTimeMillis() - start), e);
                e.printStackTrace();
            } catch (Throwable throwable) {
                LogUtils.e("[videocache] OkHttpConnect url[" + url + "] Timeout " + (System.currentTimeMillis() - start), throwable);
                // Other errors are logged and rethrown to the caller.
                throw throwable;
            }
        }
    }

}
