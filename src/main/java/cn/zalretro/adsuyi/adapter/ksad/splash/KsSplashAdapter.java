/*
 * Loads a Kuaishou splash ad and relays its SDK callbacks to an ADSuyiSplashAdListener. With a
 * KsLoadCallback present, a loaded ad is first handed to that callback as a SplashAdWrapper, and
 * the listener receives it only when deliverAd is called; without one, delivery follows the load
 * directly. Load errors follow the same split. Show, click, skip and close events reach the
 * listener only once adInfo exists, and release frees adInfo.
 */
package cn.zalretro.adsuyi.adapter.ksad.splash;

import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.adapter.ksad.data.KsSplashAdInfo;
import cn.zalretro.adsuyi.adapter.ksad.bid.AdapterError;
import cn.zalretro.adsuyi.adapter.ksad.bid.wrapper.SplashAdWrapper;
import cn.zalretro.adsuyi.adapter.ksad.callback.KsLoadCallback;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏广告适配器
 */
public class KsSplashAdapter extends BaseKsAdapter<ADSuyiSplashAdListener> implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {
    public KsSplashAdInfo adInfo;

    public KsLoadCallback resultHandler;

    public KsSplashAdapter(String posId, ADSuyiSplashAdListener listener, KsLoadCallback resultHandler) {
        super(posId, listener);
        this.resultHandler = resultHandler;
    }

    public void deliverAd() {
        if (resultHandler != null) {
            resultHandler.release();
            // Clearing the handler here means any later onError goes to onAdFailed instead of back
            // to the load callback.
            resultHandler = null;
        }
        if (getAdListener() != null) {
            if (adInfo != null) {
                getAdListener().onAdReceive(adInfo);
            } else {
                // Reached when deliverAd runs before a successful load, or after release has
                // cleared adInfo.
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }


    @Override
    public void onError(int code, String msg) {
        if (resultHandler != null) {
            resultHandler.onError(new AdapterError(code, msg));
        } else {
            onAdFailed(code, msg);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        // A null ad is treated as a load failure with code -20110 and is routed the same way as
        // onError.
        if (ksSplashScreenAd == null){
            if (resultHandler != null) {
                resultHandler.onError(new AdapterError(-20110,
                        "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a"));
            } else {
                onAdFailed(-20110, "\u8fd4\u56de\u7684\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
            }
            return;
        }
        // adInfo is built only when a listener is attached. Otherwise the loaded ad is not kept,
        // and neither the handler nor deliverAd is reached.
        if (getAdListener() != null) {
            this.adInfo = new KsSplashAdInfo(getPlatformPosId(), this);
            this.adInfo.setAdapterAdInfo(ksSplashScreenAd);
            if (resultHandler != null) {
                resultHandler.onSuccess(new SplashAdWrapper(ksSplashScreenAd));
            } else {
                deliverAd();
            }

        }
    }

    @Override
    public void onAdShowStart() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdExpose(adInfo);
        }
    }

    @Override
    public void onAdShowEnd() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdClick(adInfo);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onSkippedAd() {
        // A skip is reported as onAdSkip followed by onAdClose, so a skipped ad is also closed for
        // the listener.
        if (getAdListener() != null && adInfo != null) {
            getAdListener().onAdSkip(adInfo);
            getAdListener().onAdClose(adInfo);
        }
    }

    @Override
    public void release() {
        super.release();
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        // Without adInfo the failure goes through the base onAdFailed; once an ad exists, the
        // listener gets the error and then a close.
        if (adInfo == null) {
            super.onAdFailed(code, msg);
        } else if (getAdListener() != null) {
            getAdListener().onAdFailed(new ADSuyiError(code, msg));
            getAdListener().onAdClose(adInfo);
        }
    }
}
