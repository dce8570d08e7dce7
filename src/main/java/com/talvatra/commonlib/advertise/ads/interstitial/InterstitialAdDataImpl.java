/*
 * Interstitial ad handle that either starts its own full-screen activity or delegates to a
 * third-party SDK, a choice made through mMtReward at construction. The constructor taking a model
 * and orientation selects the own-activity path; the boolean constructor sets the path directly
 * and leaves the model null. showInterstitialAd first checks the activity and the model, then
 * either starts MeituRewardVideoActivity with data passed through a Holder singleton or asks the
 * notify listener to show. Interaction events from the ad source are reposted through
 * ThreadUtils.runOnMainUI to the app listener, while destroy and onAdPre go to two separate
 * internal listeners.
 */
package com.talvatra.commonlib.advertise.ads.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvatra.commonlib.advertise.ads.inner.listener.AdDataNotifyListner;
import com.talvatra.commonlib.advertise.ads.inner.listener.InterstitialAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.view.MeituRewardVideoActivity;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;

import app.common.ActivityUtils;
import app.common.Holder;

public class InterstitialAdDataImpl implements com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData, com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData.InterstitialInteractionListener,SdkNotifyListener {


    //私有变量
    private com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData.InterstitialInteractionListener mInterstitialAdInteractionListener;
    /**
     * Receives onAdPre and, on the third-party path, the actual show request.
     */
    private InterstitialAdDataNotifyListener mInterstitialAdDataNotifyListener;
    /**
     * Only destroy reaches this listener, so setting the notify listener alone leaves destroy
     * unforwarded.
     */
    private AdDataNotifyListner mDestroyListener;

    /**
     * Used only on the own-activity path, where it goes into the bundle for the video activity.
     */
    private @MtAdSlot.MTOrientation int mOrientation;
    /**
     * Null when the boolean constructor is used. With mMtReward true, a null here makes
     * showInterstitialAd report -1001.
     */
    private AdRewardModel mAdRewardModel;
    private boolean isVideoCached;
    private  boolean isMediaPrepared;
    private boolean mMtReward; //true: reward shown by own activity, false: reward from third sdk advertise.


    @Override
    public void destroy() {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] destroy . null == mDestroyListener :"+(null == mDestroyListener));
        // Nothing happens on destroy unless setDestroyListener was called; the interaction
        // listener is not told.
        if (null != mDestroyListener){
            mDestroyListener.onDestroy();
        }
    }

    @Override
    public void onAdClicked() {
        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        // Each interaction callback below follows this pattern: repost the event to the app
        // listener through runOnMainUI, or drop it if no listener is set. Nothing is buffered.
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onAdClicked();
                }
            });

        }
    }

    @Override
    public void onAdClosed() {
        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onAdClosed();
                }
            });

        }
    }

    @Override
    public void onAdPre(int state) {

        if (LogUtils.isEnabled)LogUtils.d(" onAdPre.(null == mRewardAdDataNotifyListener):"+(mInterstitialAdDataNotifyListener == null));
        // The state argument is not used, and needShow is always false here.
        if (mInterstitialAdDataNotifyListener != null){
            mInterstitialAdDataNotifyListener.onAdPre(false);
        }

    }

    @Override
    public void onAdShow() {

        if (LogUtils.isEnabled)LogUtils.d(" onAdShow.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onAdShow();
                }
            });

        }
    }

    @Override
    public void onError(final int code, final String message) {

        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onError(code,message);
                }
            });

        }
    }


    @Override
    public void onPageDismiss() {

        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onPageDismiss();
                }
            });

        }
    }

    @Override
    public void onSkippedAd() {

        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onSkippedAd();
                }
            });

        }
    }

    @Override
    public void onVideoPlayEnd() {

        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onVideoPlayEnd();
                }
            });

        }
    }

    @Override
    public void onVideoPlayError() {

        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onVideoPlayError();
                }
            });

        }
    }

    @Override
    public void onVideoPlayStart() {
        if (LogUtils.isEnabled)LogUtils.d(" onError.(null == mRewardAdInteractionListener):"+(mInterstitialAdInteractionListener == null));
        if (mInterstitialAdInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdInteractionListener.onVideoPlayStart();
                }
            });

        }
    }

    @Override
    public void showInterstitialAd(Activity activity) {

        // The checks run in order, so a dead activity reports -1002 before the model is checked.
        // Either error skips showing entirely.
        if (!ActivityUtils.isContextAlive(activity)){
            if (LogUtils.isEnabled)LogUtils.d(" activity is not valide.");
            if (mInterstitialAdInteractionListener != null){
                // Errors from this method reach the listener directly on the caller's thread,
                // unlike the reposted callbacks above.
                mInterstitialAdInteractionListener.onError(-1002,"activity is not null or finishing.");
            }
        }else if (mAdRewardModel == null && mMtReward){
            if (LogUtils.isEnabled)LogUtils.d(" reward data is null ,please invoke loadData first.");
            if (mInterstitialAdInteractionListener != null){
                mInterstitialAdInteractionListener.onError(-1001,"reward data is null ,please invoke loadData first.");
            }
        }else {
            if (!mMtReward){
                if (LogUtils.isEnabled)LogUtils.d(" third sdk reward show,(null == mRewardAdDataNotifyListener):" + (this.mInterstitialAdDataNotifyListener == null));
                // On the third-party path, a missing notify listener means the request is dropped
                // and no error is sent to the app.
                if (null != mInterstitialAdDataNotifyListener){
                    mInterstitialAdDataNotifyListener.showInterstitialAd(activity);
                }
            }else {
                // On the own-activity path the intent carries no extras. The model and orientation
                // travel in a bundle placed in Holder.SingletonHolder, so any reader of it must
                // use these two keys.
                Intent intent = new Intent(activity, MeituRewardVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("AD_REWARD_MODEL", mAdRewardModel);
                bundle.putInt("AD_REWARD_ORIENTATION",mOrientation);
                // Stored before startActivity, so the bundle is already in place by the time the
                // new activity is created.
                Holder.SingletonHolder.getInstance().setValue(bundle);
                activity.startActivity(intent);
            }


        }
    }

    /**
     * Selects the own-activity path. A null model passed here still leads to the -1001 error on
     * show.
     */
    public InterstitialAdDataImpl(AdRewardModel mAdRewardModel, @MtAdSlot.MTOrientation int mOrientation) {
        this.mAdRewardModel = mAdRewardModel;
        this.mOrientation = mOrientation;
        mMtReward = true;
    }

    /**
     * true selects the own-activity path with no model, so every show with a live activity reports
     * -1001; false selects the third-party path.
     */
    public InterstitialAdDataImpl(boolean param) {
        mMtReward = param;

    }

    @Override
    public void setInterstitialAdListener(com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData.InterstitialInteractionListener listener){
        // There is no null check; passing null drops all later interaction events and the error
        // reports from showInterstitialAd.
        this.mInterstitialAdInteractionListener = listener;
    }

    //接口回调 setter
    public void setDestroyListener(AdDataNotifyListner listener){
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] setDestroyListener .");
        this.mDestroyListener = listener;
    }

    /**
     * Needed on the third-party path; without it, showInterstitialAd and onAdPre do nothing there.
     */
    public void setInterstitialAdDataNotifyListener(InterstitialAdDataNotifyListener listener){
        this.mInterstitialAdDataNotifyListener = listener;
    }
}
