/*
 * Drives one banner placement. createPresenter must run first: it fetches the ad slot from the
 * AdEngine singleton and builds a CaldeTor presenter on the main-thread handler. loadAd then goes
 * through requestAd, which rejects gdt sources and a null container, applies the slot's refresh
 * interval and builds a BannerAdView bound to this object. Pausing and resuming refresh reach that
 * view only while an interval is set. destroy drops pending handler work and releases the view.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calrizo.ad.widget.BannerAdView;
import com.calrizo.ad.widget.banneradview.base.BaseBannerAdViewContainer;
import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;

import caldetor.CaldeTor;
import base.AdInfo2;
import callback.Presenter;
import engine.AdEngine;
import error.AdError2;
import listener.AdListener;

public class BannerAd extends AdInfo2<AdListener> {
    public ViewGroup container;
    public BaseBannerAdViewContainer bannerContainer;
    /**
     * Stays 0 until setInterval runs, and 0 means refreshing is off; pauseRefresh and
     * resumeRefresh test this value.
     */
    public long intervalMs = 0; // 广告刷新间隔毫秒
    /**
     * Bound to the main looper and shared with the presenter; destroy nulls it after clearing
     * every pending callback and message.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only in createPresenter; requestAd dereferences it, so requestAd must not run
     * before createPresenter.
     */
    public AdSlot adLoader;

    public BannerAd(@NonNull Context context, @NonNull ViewGroup container) {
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
        if (bannerContainer != null) {
            bannerContainer.release();
            bannerContainer = null;
        }
    }

    @Override
    public void setAdSpec(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void loadAd(Presenter presenter, AdSource adSource) {
        requestAd(adSource);
    }

    public CaldeTor presenter;

    /**
     * Each failed check reports through onError and returns before any view exists: -2120 for a
     * gdt source, -2001 for a null container.
     */
    public final void requestAd(AdSource adSource) {
        if (adSource.isGdt()) {
            onError(new AdError2(-2120, "当前不支持gdtjs广告"));
            return;
        }
        if (getContainer() == null) {
            onError(new AdError2(-2001, "广告容器不能为空"));
            return;
        }
        AdSize size = adLoader.getSize();
        setInterval(adLoader.getRefreshInterval());
        bannerContainer = new BannerAdView(this, size, adSource);
    }

    // Clamps the refresh interval to 15..120 seconds; 0 turns refreshing off
    public final void setInterval(int seconds) {
        if (seconds == 0) {
            seconds = 0;
        } else if (seconds < 15) {
            seconds = 15;
        } else if (seconds > 120) {
            seconds = 120;
        }
        // Example: 10 becomes 15 and gives 15000 ms; 300 becomes 120 and gives 120000 ms; a
        // negative value also takes the under-15 branch and becomes 15. The largest product,
        // 120000, fits in an int.
        intervalMs = seconds * 1000;
    }

    public long getInterval() {
        return intervalMs;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void reportError(String msg) {
        showMessage(msg, 1);
    }

    /**
     * Uses the presenter field, which stays null until createPresenter has run.
     */
    public void dispatchAd(ads.wrapper.BannerAd bannerAd) {
        presenter.onAdReceive(bannerAd);
    }

    /**
     * With refresh off the view's refresh state is never touched, even if a view exists.
     */
    public void pauseRefresh() {
        if (getInterval() > 0) {
            if (bannerContainer != null) {
                bannerContainer.pauseRefresh();
            }
        }
    }

    public void resumeRefresh() {
        if (getInterval() > 0) {
            if (bannerContainer != null) {
                bannerContainer.resumeRefresh();
            }
        }
    }

    @Override
    public Presenter createPresenter() {
        adLoader = AdEngine.getInstance().getAdSlot(getContext());
        presenter = new CaldeTor(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void sendExpose() {
        // Passes the slot with a fixed index of 1, where the other ad types pass getIndex().
        if (presenter != null) {
            presenter.request(adLoader, 1);
        }
    }
}
