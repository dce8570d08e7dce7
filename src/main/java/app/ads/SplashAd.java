/*
 * Loads a splash ad. createPresenter builds a SplashPresenter on the main-thread handler without
 * fetching a slot from AdEngine, so sendExpose passes getSlot() with index 1. A loaded BaseAd is
 * wrapped, given the AdEngine token and passed to the presenter, while load failures go to
 * presenter.onAdFailed rather than onError. Timeout and skip settings are held here for other code
 * to read, and notifySkip forwards skips to the presenter.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;

import caldetor.SplashPresenter;
import base.AdInfo2;
import callback.Presenter;
import engine.AdEngine;
import error.AdError2;
import listener.SplashListener;
import loader.AdLoader;
import request.LoadCallback;

public class SplashAd extends AdInfo2<SplashListener> {
    public ads.wrapper.SplashAd ad;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the one-argument constructor is used; getContainer then returns null.
     */
    public View container;
    /**
     * The default has no margin. After any setTimeout call the stored value lies between 3500 and
     * 5500.
     */
    public long timeoutMs = 5000;//开屏超时时间
    public SplashPresenter presenter;
    public boolean skippable;

    public SplashAd(@NonNull Context context) {
        super(context);
    }

    public SplashAd(@NonNull Context context, @NonNull View container) {
        super(context);
        this.container = container;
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
    public void setAdSpec(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new SplashPresenter(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "splash";
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void loadAd(Presenter presenter, AdSource adSource) {
        AdLoader.load(getContext(), adSource.getPosId(), new LoadCallback(handler) {
            @Override
            public void onSuccess(BaseAd baseAd) {
                ad = new ads.wrapper.SplashAd(baseAd, SplashAd.this.presenter);
                ad.setToken(AdEngine.getInstance().getToken());
                SplashAd.this.presenter.onAdReceive(ad);
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures go straight to presenter.onAdFailed, unlike the other ad types here,
                // which call onError.
                SplashAd.this.presenter.onAdFailed(new AdError2(code, message));
            }
        });
    }

    @Override
    public void sendExpose() {
        if (presenter != null) {
            presenter.request(getSlot(), 1);
        }
    }

    public long getTimeout() {
        return timeoutMs;
    }

    public View getContainer() {
        return container;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void reportError(String errMsg) {
        super.showMessage(errMsg, 1);
    }

    public void notifySkip(ads.wrapper.SplashAd splashAd) {
        // Does nothing before createPresenter has run, because presenter is still null then.
        if (presenter != null) {
            presenter.onAdSkip(splashAd);
        }
    }

    // Clamps the timeout to 3000..5000 ms and adds a 500 ms margin
    public void setTimeout(long timeoutMs) {
        // Example: 2000 is raised to 3000 and stored as 3500; 8000 is lowered to 5000 and stored
        // as 5500; 4000 is kept and stored as 4500.
        if (timeoutMs < 3000) {
            timeoutMs = 3000;
        } else if (timeoutMs > 5000) {
            timeoutMs = 5000;
        }
        this.timeoutMs = timeoutMs + 500;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }
}
