/*
 * Loads native express ads for a flow placement described by an AdConfig. createPresenter takes
 * the slot from AdEngine and builds a FlowConfigPresenter on the shared main-thread handler.
 * loadAd rejects gdt sources, then AdLoader.load delivers a BaseAd through a LoadCallback built on
 * that handler. The result is wrapped in a NativeExpressAd carrying the current enabled flag and
 * screen mode, kept in ads and handed to the presenter. releaseAds, also run by destroy, clears
 * the handler and destroys every kept wrapper.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;

import caldetor.FlowConfigPresenter;
import base.AdInfo2;
import callback.Presenter;
import ad.config.AdConfig;
import constant.VideoScreenMode;
import engine.AdEngine;
import error.AdError2;
import listener.FlowConfigListener;
import loader.AdLoader;
import request.LoadCallback;

import java.util.ArrayList;
import java.util.List;

public class FlowConfigAd extends AdInfo2<FlowConfigListener> {

    public FlowConfigPresenter presenter;
    public Handler handler = new Handler(Looper.getMainLooper());
    public AdConfig config;
    /**
     * Every wrapper this object created; releaseAds destroys them and then sets the list to null.
     */
    public List<ads.wrapper.NativeExpressAd> ads;
    /**
     * Read only when a wrapper is built, so setEnabled affects ads loaded later, not ones already
     * in ads.
     */
    public boolean enabled = true;
    /**
     * Starts as AUTO; setMode can only switch it to FULL_SCREEN or SMALL_SCREEN. Like enabled, it
     * is copied into each new wrapper at load time.
     */
    public int mode = VideoScreenMode.AUTO;
    public AdSlot adLoader;

    public FlowConfigAd(Context context, AdConfig config) {
        super(context);
        this.ads = new ArrayList<>();
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseAds();
    }

    @Override
    public void setAdSpec(FlowConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public Presenter createPresenter() {
        adLoader = AdEngine.getInstance().getAdSlot(getContext());
        presenter = new FlowConfigPresenter(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "flow";
    }

    @Override
    public int getSource() {
        return 1;
    }

    @Override
    public void loadAd(Presenter presenter, AdSource adSource) {
        if (adSource.isGdt()) {
            onError(new AdError2(-2120, "当前不支持gdtjs广告"));
            return;
        }

        AdLoader.load(getContext(), adSource.getPosId(), new LoadCallback(handler) {

            @Override
            public void onSuccess(BaseAd baseAd) {
                // releaseAds nulls the handler, so a result that arrives after release is dropped
                // here instead of being wrapped and sent on.
                if (FlowConfigAd.this.handler == null) {
                    return;
                }
                // A one-element list, so the presenter receives the same list shape it would get
                // for several ads.
                List<ads.wrapper.NativeExpressAd> ads = new ArrayList<>();
                ads.add(new ads.wrapper.NativeExpressAd(baseAd, FlowConfigAd.this, getContext(), getSlot().getType(), enabled, mode, FlowConfigAd.this.presenter));
                FlowConfigAd.this.ads.addAll(ads);
                FlowConfigAd.this.presenter.onAdReceive(ads);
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

    public void releaseAds() {
        // removeCallbacksAndMessages(null) clears every pending callback and message before the
        // handler is dropped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // An empty list is kept rather than set to null; only a non-empty list is destroyed,
        // cleared and dropped.
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                ads.wrapper.NativeExpressAd ad = ads.get(i);
                if (ad != null) {
                    ad.destroy();
                }
            }
            ads.clear();
            ads = null;
        }
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public void setMode(boolean top) {
        // true gives FULL_SCREEN and false gives SMALL_SCREEN; AUTO cannot be restored through
        // this setter.
        this.mode = top ? VideoScreenMode.FULL_SCREEN : VideoScreenMode.SMALL_SCREEN;
    }

    public void setEnabled(boolean loadAdNow) {
        this.enabled = loadAdNow;
    }

    @Override
    public void showMessage(String msg, int code) {
        super.showMessage(msg, code);
    }
}
