/*
 * Loads one reward video ad for a slot and reports the result to a RewardVideoAdListener.
 * loadRewardVideoAD stores the listener and orientation, fails with code -1004 when there is no
 * network, and otherwise stores the slot and activity and calls the inherited load. The overridden
 * onAdLoaded sends SDK-flagged responses of ad kind 11 to AdNetworkManager. Every other response
 * goes to meituRewardVideo, which builds a RewardVideoAdDataImpl, starts its video and logo
 * preloads and passes it to onAdLoad. onAdFailed forwards errors to the same listener.
 */
package com.talvatra.commonlib.advertise.ads.reward;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;
import com.talvatra.commonlib.advertise.data.callback.RewardVideoAdListener;
import com.talvatra.commonlib.advertise.data.core.AdDataFactory;

import app.ad.loader.AdLoader;

import adnetwork.AdNetworkManager;

import app.reward.player.RewardVideoPreloader;

import app.common.AdConverter;
import app.common.NetworkUtils;

import sdk.startup.SdkConfig2;

import java.lang.ref.WeakReference;

/**
 * 激励视频广告。
 */
public class MeituRewardVideoAD extends AdLoader {

    /**
     * Held weakly so that this loader does not keep the activity alive; onAdLoaded drops the
     * response once the activity is gone.
     */
    private WeakReference<Activity> activityWeakReference;

    private RewardVideoAdListener mRewardVideoAdCallback;

    private MtAdSlot adSlot;

    private @MtAdSlot.MTOrientation
    int mOrientation;


    private void meituRewardVideo(SdkBidResponseOuterClass.SdkBidResponse response) {
        if (null != mRewardVideoAdCallback) {
            AdRewardModel rewardModel = AdConverter.toRewardModel(AdDataFactory.createAdData(2, response));
            RewardVideoAdDataImpl rewardVideoImplData = new RewardVideoAdDataImpl(rewardModel, mOrientation);
            //预下载。
            RewardVideoPreloader.getInstance().startPreDownload(rewardModel.getVideoUrl(), rewardVideoImplData);
            //预加载图片
            Glide.with(SdkConfig2.getInstance().getAppContext()).load(rewardModel.getLogo()).preload();

            // The listener gets the same data object that was registered with the preloader, so
            // preload events reach that object.
            mRewardVideoAdCallback.onAdLoad(rewardVideoImplData);
        }
    }

    /**
     * 加载广告
     */
    public void loadRewardVideoAD(Activity activity, MtAdSlot adSlot, RewardVideoAdListener adListener) {
        // The listener and orientation are stored before the network check so that the failure can
        // be reported. The slot and activity are replaced only when a load actually starts.
        this.mRewardVideoAdCallback = adListener;
        this.mOrientation = adSlot.getOrientation();
        if (!NetworkUtils.isNetworkAvailable(SdkConfig2.getInstance().getAppContext())) {
            if (null != mRewardVideoAdCallback) {
                mRewardVideoAdCallback.onAdLoadFailed(new MeituAdException(-1004, "has no net."));
            }
            return;
        }
        this.adSlot = adSlot;
        activityWeakReference = new WeakReference<>(activity);
        load(adSlot);
    }

    @Override
    public void onAdFailed(MeituAdException e) {
        LogUtils.e("onAdFailed.", e);
        if (null != mRewardVideoAdCallback) {
            mRewardVideoAdCallback.onAdLoadFailed(e);
        }
    }

    @Override
    public void onAdLoaded(SdkBidResponseOuterClass.SdkBidResponse response) {
        LogUtils.d("onAdLoaded.");
        // If the activity was never set or has been collected, the response is dropped and the
        // listener is not told.
        if (null == activityWeakReference || null == activityWeakReference.get()) {
            LogUtils.d("onAdLoaded.activityWeakReference is empty,so return.");
            return;
        }
        BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(response);
        //如果sdk广告，则采用广告网络请求。
        if (responseBean.getAdKind() == 11 && responseBean.isSdk()) {
            // Both conditions must hold for the third-party path, which passes the stored slot,
            // the SDK bean and the link monitor from the converted response.
            LogUtils.d("onAdLoaded 3rd sdk to load.");
            AdNetworkManager manager = new AdNetworkManager();
            manager.loadAds(activityWeakReference.get(),
                    null, mRewardVideoAdCallback, 11, responseBean.getMtSdkBean(), adSlot, 0,
                    responseBean.getNormalLinkMonitor());
        } else {
            LogUtils.d("onAdLoaded exampleco reward video to load.");
            meituRewardVideo(response);
        }
    }
}
