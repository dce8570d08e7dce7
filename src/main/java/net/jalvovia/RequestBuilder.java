/*
 * Describes one HTTP request: a URL, ordered headers, an optional body and two timeouts, with GET
 * used when there is no body and POST when there is one. send runs execute, which uses
 * HttpURLConnection, through the tagged request executor. enqueue goes through the same executor
 * but uses a client derived from a shared OkHttpClient. Both paths build a CachedResponse and pass
 * it to deliver, which routes it to the callback. A status outside 200–299 goes to onFailure with
 * the body text, and anything else goes through onParseResponse to onResponse.
 */
package net.jalvovia;

import net.jalvovia.body.RequestBody2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP request: GET without a body, POST with one. send runs it on the request executor; a
 * request sent with a tag replaces an unfinished one of the same tag. enqueue does the same over
 * OkHttp.
 */
public class RequestBuilder {

    public static final RequestExecutor EXECUTOR = new RequestExecutor();
    /**
     * Used for both connect and read timeouts unless overridden, in milliseconds.
     */
    public static final int DEFAULT_TIMEOUT = 10000;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    /**
     * Insertion-ordered, so headers go out in the order they were added. Adding the same name
     * twice keeps only the last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private RequestBody2 body;
    private int connectTimeout = DEFAULT_TIMEOUT;
    private int readTimeout = DEFAULT_TIMEOUT;

    private RequestBuilder(String url) {
        this.url = url;
    }

    public static RequestBuilder url(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder body(RequestBody2 body) {
        this.body = body;
        return this;
    }

    public RequestBuilder header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public RequestBuilder timeout(int timeoutMillis) {
        connectTimeout = timeoutMillis;
        readTimeout = timeoutMillis;
        return this;
    }

    public RequestBuilder connectTimeout(int timeoutMillis) {
        connectTimeout = timeoutMillis;
        return this;
    }

    public RequestBuilder readTimeout(int timeoutMillis) {
        readTimeout = timeoutMillis;
        return this;
    }

    public <T> void enqueue(String tag, final ResponseCallback<T> callback) {
        EXECUTOR.submitRequest(tag, new Runnable() {
            @Override
            public void run() {
                // newBuilder shares the base client's connection pool and dispatcher, and applies
                // this request's own timeouts.
                OkHttpClient client = CLIENT.newBuilder()
                        .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                        .build();
                CachedResponse response;
                Response answer = null;
                try {
                    // Headers.of rejects null names or values with a runtime exception. The catch
                    // below turns that into onFailure(-1).
                    Request.Builder request = new Request.Builder().url(url).headers(Headers.of(headers));
                    if (body != null) {
                        request.post(okhttp3.RequestBody.create(body.bytes(), MediaType.parse(body.contentType())));
                    }
                    answer = client.newCall(request.build()).execute();
                    // On a 2xx answer, CachedResponse keeps the body stream open for
                    // onParseResponse to read, so the answer is closed only on the error path.
                    response = new CachedResponse(answer);
                } catch (IOException | RuntimeException e) {
                    if (answer != null) {
                        answer.close();
                    }
                    if (callback != null) {
                        callback.onFailure(-1, String.valueOf(e.getMessage()));
                    }
                    return;
                }
                deliver(response, callback);
            }
        });
    }

    public void send(String tag, final ResponseCallback.Listener listener) {
        // Adapts the byte-array Listener: the whole body becomes the result, and the failure's
        // status and message pass through unchanged.
        send(tag, new ResponseCallback<byte[]>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listener.onFailed(errorCode, errorMsg);
            }

            @Override
            public byte[] onParseResponse(CachedResponse cachedResponse) {
                return cachedResponse.body;
            }

            @Override
            public void onResponse(byte[] parseResult) {
                listener.onSucceed(parseResult);
            }
        });
    }

    public <T> void send(String tag, final ResponseCallback<T> callback) {
        EXECUTOR.submitRequest(tag, new Runnable() {
            @Override
            public void run() {
                execute(callback);
            }
        });
    }

    /** Runs the request on the calling thread. */
    public <T> void execute(ResponseCallback<T> callback) {
        HttpURLConnection connection = null;
        CachedResponse response;
        try {
            // Any exception here, from an invalid URL to a timeout, is reported as onFailure(-1,
            // message).
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body.contentType());
                OutputStream out = connection.getOutputStream();
                out.write(body.bytes());
                out.close();
            }
            // The body is read fully into memory before the finally block disconnects, so deliver
            // still has the bytes after the connection is gone.
            response = new CachedResponse(connection);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(-1, String.valueOf(e.getMessage()));
            }
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        deliver(response, callback);
    }

    private static <T> void deliver(CachedResponse response, ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        // For example, a 404 answer calls onFailure(404, body text), and onParseResponse is never
        // called.
        if (response.responseCode < 200 || response.responseCode >= 300) {
            // The body is decoded with the platform's default charset.
            callback.onFailure(response.responseCode, new String(response.body));
            return;
        }
        T result;
        try {
            result = callback.onParseResponse(response);
        } catch (Exception e) {
            // A parse exception keeps the HTTP status as its error code, so a failing 200 answer
            // is reported as onFailure(200, message).
            callback.onFailure(response.responseCode, String.valueOf(e.getMessage()));
            return;
        }
        // Runs on the same request thread as onParseResponse.
        callback.onResponse(result);
    }
}
