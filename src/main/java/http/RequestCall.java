/*
 * Sends one prebuilt OkHttp request on a client shared by every RequestCall, and hands the outcome
 * to a StringResponseCallback through a main-looper handler so callbacks can touch views. The id
 * passed to the callback is always 0.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import callback.StringResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute and enqueue both send it on OkHttp's threads and report the body
 * (onResponse) or the failure, a status outside 2xx included (onError), on the main thread.
 */
public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Does not block: it only enqueues, so the result still arrives later on the main thread.
     */
    public void execute(StringResponseCallback callback) {
        enqueue(callback);
    }

    public void enqueue(StringResponseCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here, on OkHttp's thread, because the response is closed
                    // before the posted callback runs.
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onResponse(body, 0));
                    } else {
                        // A status such as 404 becomes an IOException with the message "HTTP 404".
                        IOException e = new IOException("HTTP " + response.code());
                        MAIN.post(() -> callback.onError(call, e, 0));
                    }
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                } finally {
                    // Closing in finally frees the connection whether reading succeeded or threw.
                    response.close();
                }
            }
        });
    }
}
