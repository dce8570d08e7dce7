/*
 * Loads native ads for a list-style flow placement, following the same path as the config-driven
 * flow ad, but without an AdConfig and without a gdt check. createPresenter fetches the slot and
 * builds a FlowListPresenter on the shared main-thread handler. Each loaded BaseAd is wrapped in a
 * NativeAd with the current enabled flag and mode, kept in ads and passed to the presenter.
 * releaseAds, called from destroy, clears the handler and destroys the kept wrappers.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;

import caldetor.FlowListPresenter;
import base.AdInfo2;
import callback.Presenter;
import constant.VideoScreenMode;
import engine.AdEngine;
import error.AdError2;
import listener.FlowListListener;
import loader.AdLoader;
import request.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class FlowListAd extends AdInfo2<FlowListListener> {

    public FlowListPresenter presenter;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Owned wrappers; set to null by releaseAds once it has destroyed a non-empty list, and that
     * null marks the object as released.
     */
    public List<ads.wrapper.NativeAd> ads;
    public boolean enabled = true;
    public int mode = VideoScreenMode.AUTO;
    public AdSlot adLoader;

    public FlowListAd(Context context) {
        super(context);
        this.ads = new ArrayList<>();
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseAds();
    }

    @Override
    public Presenter createPresenter() {
        adLoader = AdEngine.getInstance().getAdSlot(getContext());
        presenter = new FlowListPresenter(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    @Override
    public int getSource() {
        // Shares the "flow" ad type with the config-driven flow ad, which returns 1; this value of
        // 2 tells the two apart.
        return 2;
    }

    @Override
    public void loadAd(Presenter presenter, AdSource adSource) {
        AdLoader.load(getContext(), adSource.getPosId(), new LoadCallback(handler) {

            @Override
            public void onSuccess(BaseAd baseAd) {
                // The wrapper is built before the release check, so a late result is wrapped and
                // then destroyed at once rather than reaching the presenter.
                List<ads.wrapper.NativeAd> ads = new ArrayList<>();
                ads.add(new ads.wrapper.NativeAd(baseAd, FlowListAd.this, getContext(), enabled, mode, FlowListAd.this.presenter));
                if (FlowListAd.this.ads == null) {
                    ads.get(0).destroy();
                    return;
                }
                FlowListAd.this.ads.addAll(ads);
                FlowListAd.this.presenter.onAdReceive(ads);
            }

            @Override
            public void onFailure(int code, String message) {
                onError(new AdError2(code, message));
            }
        });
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

    /**
     * Clears pending handler work first, then destroys each non-null wrapper. An empty list is
     * left in place, not nulled.
     */
    public void releaseAds() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                ads.wrapper.NativeAd ad = ads.get(i);
                if (ad != null) {
                    ad.destroy();
                }
            }
            ads.clear();
            ads = null;
        }
    }

    public void setMode(boolean top) {
        // true selects FULL_SCREEN and false selects SMALL_SCREEN; the AUTO default exists only
        // before the first call.
        this.mode = top ? VideoScreenMode.FULL_SCREEN : VideoScreenMode.SMALL_SCREEN;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void showMessage(String msg, int code) {
        super.showMessage(msg, code);
    }
}
