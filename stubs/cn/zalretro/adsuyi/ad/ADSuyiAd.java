// Stand-in for the ADSuyi SDK's ad base (see cn.zalretro.adsuyi.ADSuyiSdk): an ad of one
// activity with its listener; after release it reports nothing.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ADSuyiAd<T> {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private T listener;
    private boolean released;

    protected ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public T getListener() {
        return listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        listener = null;
    }
}
