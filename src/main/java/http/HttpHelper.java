package http;

import android.content.Context;

import callback.ResponseCallback;
import callback.StringResponseCallback;
import okhttp3.Call;

/**
 * A GET request: get(context, url).callback(callback).start() sends it through RequestCall and
 * reports the body, or the failure with an empty body, to the callback on the main thread.
 */
public class HttpHelper {
    private final String url;
    private ResponseCallback callback;

    private HttpHelper(String url) {
        this.url = url;
    }

    public static HttpHelper get(Context context, String url) {
        // The context is not kept. Only the url is used.
        return new HttpHelper(url);
    }

    public HttpHelper callback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        GetRequestBuilder builder = new GetRequestBuilder();
        builder.url = url;
        // callback() must be called before start(), since both handlers call it directly.
        builder.build().enqueue(new StringResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                callback.onResponse(response, null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure passes an empty body with the exception. A success passes a null
                // exception, so callers tell them apart by the exception.
                callback.onResponse("", e);
            }
        });
    }
}
