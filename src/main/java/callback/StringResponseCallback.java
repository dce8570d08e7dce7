package callback;

import okhttp3.Call;

/**
 * What a toolbox request reports on the main thread: the response body as text, or the failure.
 * The int is the request's id (0: the toolbox sets none).
 */
public abstract class StringResponseCallback {
    /**
     * Called on the main thread with the whole body.
     */
    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
