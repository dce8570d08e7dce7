package net.jalvovia;

import net.jalvovia.body.RequestBody2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: GET without a body, POST with one. send runs it on the request executor; a
 * request sent with a tag replaces an unfinished one of the same tag.
 */
public class RequestBuilder {

    public static final RequestExecutor EXECUTOR = new RequestExecutor();
    public static final int DEFAULT_TIMEOUT = 10000;

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private RequestBody2 body;
    private int timeout = DEFAULT_TIMEOUT;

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

    public RequestBuilder timeout(int timeoutMillis) {
        this.timeout = timeoutMillis;
        return this;
    }

    public void send(String tag, final ResponseCallback.Listener listener) {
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
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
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
        if (callback == null) {
            return;
        }
        if (response.responseCode < 200 || response.responseCode >= 300) {
            callback.onFailure(response.responseCode, new String(response.body));
            return;
        }
        T result;
        try {
            result = callback.onParseResponse(response);
        } catch (Exception e) {
            callback.onFailure(response.responseCode, String.valueOf(e.getMessage()));
            return;
        }
        callback.onResponse(result);
    }
}
