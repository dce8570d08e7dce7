/*
 * Loads one interstitial ad. createPresenter fetches the slot and builds an InterstitialPresenter
 * on the main-thread handler. loadAd rejects gdt sources, then wraps the loaded BaseAd with the
 * spec, the slot's count and the presenter. It copies the exposed flag into the wrapper and passes
 * it to the presenter. onAdExpose forwards only the first exposure to the expose presenter, and
 * destroy clears the handler and destroys the current wrapper.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;

import caldetor.InterstitialPresenter;
import ads.base.AdData;
import base.AdInfo2;
import callback.Presenter;
import engine.AdEngine;
import error.AdError2;
import listener.InterstitialListener;
import loader.AdLoader;
import request.LoadCallback;

public class InterstitialAd extends AdInfo2<InterstitialListener> {
    public static int state;
    public static int initialState = 1;
    /**
     * Holds the wrapper from the latest successful load; destroy releases it and sets it to null.
     */
    public ads.wrapper.InterstitialAd ad;
    public InterstitialPresenter presenter;
    public Handler handler = new Handler(Looper.getMainLooper());
    public AdSlot adLoader;
    /**
     * Copied into the wrapper through setEnabled when a load succeeds; setExposed does not change
     * a wrapper that already exists.
     */
    public boolean exposed;

    public InterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void loadAd(Presenter exposePresenter, AdSource adSource) {
        if (adSource.isGdt()) {
            onError(new AdError2(-2120, "当前不支持gdtjs广告"));
            return;
        }

        AdLoader.load(getContext(), adSource.getPosId(), new LoadCallback(handler) {

            @Override
            public void onSuccess(BaseAd baseAd) {
                ad = new ads.wrapper.InterstitialAd(baseAd, getSpec(), InterstitialAd.this, getSlot().getCount(), presenter);
                ad.setEnabled(exposed);
                presenter.onAdReceive(ad);
            }

            @Override
            public void onFailure(int code, String message) {
                onError(new AdError2(code, message));
            }
        });
    }

    // Forwards the first exposure only
    @Override
    public void onAdExpose(AdData adData) {
        // Once exposeSent latches true, later exposures skip the forward, but each one still
        // reaches super.onAdExpose.
        if (null != exposePresenter) {
            if (!exposeSent) {
                exposePresenter.onAdExpose(adData);
                exposeSent = true;
            }
        }
        super.onAdExpose(adData);
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    @Override
    public void sendExpose() {
        if (presenter != null) {
            presenter.request(adLoader, getIndex());
        }
    }

    public void reportError(String msg) {
        showMessage(msg, 1);
    }

    @Override
    public Presenter createPresenter() {
        adLoader = AdEngine.getInstance().getAdSlot(getContext());
        presenter = new InterstitialPresenter(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }

    @Override
    public int getSource() {
        return 0;
    }

    /**
     * The body is empty, so the argument has no effect.
     */
    @Deprecated
    public void setPlaceholder(int placeholder) {
    }
}
