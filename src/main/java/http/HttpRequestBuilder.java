package http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The toolbox's request builder: url and headers are set on it, build() makes the OkHttp request
 * (a GET here; UploadRequest sends a POST) and hands it to a RequestCall, whose execute and enqueue
 * send it and report to a StringResponseCallback on the main thread.
 */
public class HttpRequestBuilder {
    public String url;
    /**
     * Insertion order is kept. Adding a name again replaces its value instead of adding a second
     * header.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    protected Request.Builder newRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any header of that name set earlier on the builder.
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public RequestCall build() {
        // The method is fixed to GET here. Subclasses override build for other methods.
        return new RequestCall(newRequest().get().build());
    }
}
