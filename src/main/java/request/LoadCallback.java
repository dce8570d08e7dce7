/*
 * Runs onSuccess or onFailure on the given handler's thread, or directly on the calling thread
 * when the handler is null.
 */
package request;

import android.os.Handler;

import com.calrizo.ad.model.BaseAd;

/**
 * Result of one ad load, delivered on the handler's thread.
 */
public abstract class LoadCallback {
    public final Handler handler;

    public LoadCallback(Handler handler) {
        this.handler = handler;
    }

    public abstract void onSuccess(BaseAd baseAd);

    public abstract void onFailure(int code, String message);

    public void deliverSuccess(BaseAd baseAd) {
        if (handler == null) {
            onSuccess(baseAd);
        } else {
            // Posting defers the callback, so deliverSuccess returns before onSuccess has run.
            handler.post(() -> onSuccess(baseAd));
        }
    }

    public void deliverFailure(int code, String message) {
        if (handler == null) {
            onFailure(code, message);
        } else {
            handler.post(() -> onFailure(code, message));
        }
    }
}
