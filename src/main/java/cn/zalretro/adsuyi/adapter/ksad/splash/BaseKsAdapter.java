package cn.zalretro.adsuyi.adapter.ksad.splash;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;

/**
 * Base of the Kuaishou adapters: the source (platform position id) asked and the app's listener,
 * which hears nothing after release.
 */
public class BaseKsAdapter<T extends ADSuyiAdInfoListener<?>> {
    private final String platformPosId;
    private T adListener;

    public BaseKsAdapter(String platformPosId, T adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    /**
     * Returns null after release, so callers must check.
     */
    public T getAdListener() {
        return adListener;
    }

    /**
     * Does nothing once released, so a late failure never reaches the app.
     */
    public void onAdFailed(int code, String msg) {
        if (adListener != null) {
            adListener.onAdFailed(ADSuyiError.createErrorDesc("ksad", platformPosId, code, msg));
        }
    }

    public void release() {
        adListener = null;
    }
}
