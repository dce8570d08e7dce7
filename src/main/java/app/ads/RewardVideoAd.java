/*
 * Loads one reward video ad and accepts a result only when it is a NativeAdView with a non-empty
 * video URL. createPresenter fetches the slot and builds a RewardVideoPresenter on the main-thread
 * handler. On success the BaseAd is wrapped with the spec, the slot's count and retry count and
 * the presenter. The ready flag is copied in, the view is bound to the wrapper, and the wrapper
 * goes to the presenter. Any mismatch is reported through onError instead.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;
import com.calrizo.ad.model.NativeAdView;

import caldetor.RewardVideoPresenter;
import base.AdInfo2;
import callback.Presenter;
import engine.AdEngine;
import error.AdError2;
import listener.RewardVideoListener;
import loader.AdLoader;
import request.LoadCallback;

public class RewardVideoAd extends AdInfo2<RewardVideoListener> {
    public ads.wrapper.RewardVideoAd ad;
    public Handler handler = new Handler(Looper.getMainLooper());
    public RewardVideoPresenter presenter;
    public AdSlot adLoader;
    /**
     * Copied into each new wrapper through setEnabled at load time; setReady does not change a
     * wrapper already built.
     */
    public boolean ready;

    public RewardVideoAd(Context context) {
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

    public void reportError(String msg) {
        super.showMessage(msg, 1);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void loadAd(Presenter presenter, AdSource adSource) {
        AdLoader.load(getContext(), adSource.getPosId(), new LoadCallback(handler) {
            @Override
            public void onSuccess(BaseAd baseAd) {
                // The wrapper is assigned to ad before the checks below, so a rejected result
                // still leaves a wrapper that destroy will release.
                ad = new ads.wrapper.RewardVideoAd(baseAd, getSpec(), getSlot().getCount(), getSlot().getRetryCount(), RewardVideoAd.this.presenter);
                ad.setEnabled(ready);
                // The type is checked first (-2121 if it is not a NativeAdView), then the URL
                // (-2122 if empty). Only a result that passes both reaches the presenter.
                if (baseAd instanceof NativeAdView) {
                    NativeAdView nativeAdWrapper = (NativeAdView) baseAd;
                    if (TextUtils.isEmpty(nativeAdWrapper.getVideoUrl())) {
                        onError(new AdError2(-2122, "广告素材下发类型错误（激励视频数据异常）"));
                        return;
                    }
                    // Binding happens before onAdReceive, so the presenter always receives a
                    // wrapper that is already bound to its view.
                    nativeAdWrapper.bindData(ad);
                    RewardVideoAd.this.presenter.onAdReceive(ad);
                } else {
                    onError(new AdError2(-2121, "广告素材下发类型错误（如视频类广告却下发图文类素材）"));
                }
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

    @Override
    public Presenter createPresenter() {
        adLoader = AdEngine.getInstance().getAdSlot(getContext());
        presenter = new RewardVideoPresenter(this, handler);
        return presenter;
    }

    @Override
    public String getAdType() {
        return "rewardvod";
    }

    @Override
    public int getSource() {
        return 0;
    }
}
