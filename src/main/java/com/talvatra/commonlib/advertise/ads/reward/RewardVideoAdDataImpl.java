/*
 * Wraps one reward video ad behind RewardVideoAdData: either an own ad backed by an AdRewardModel,
 * or a third-party ad whose display is delegated to a notify listener. It also implements the
 * interaction listener itself, so incoming events are reposted to the caller's listener on the
 * main UI thread. Prepared and cached events that arrive before any listener is set are kept in
 * flags and replayed by setRewardAdInteractionListener. showRewardVideoAd checks the activity and
 * data, then either hands off to the third-party notify listener or starts
 * MeituRewardVideoActivity. The model and orientation reach that activity through a shared holder.
 */
package com.talvatra.commonlib.advertise.ads.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import text.TextBuilder;

import com.talvatra.commonlib.advertise.ads.inner.listener.RewardAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.view.MeituRewardVideoActivity;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

import admob.BoolLogger;

import app.common.ActivityUtils;
import app.common.Holder;

import controller.RewardAdController;

/**
 * 激励视频广告数据对象。
 * 1.统一自有和第三方的广告回调。
 * 2.自有广告数据与显示UI。第三方广告数据与显示UI 直接由sdk管理。
 */
public class RewardVideoAdDataImpl implements RewardVideoAdData, RewardVideoAdData.RewardAdInteractionListener,
        SdkNotifyListener {

    /**
     * 激励数据模型。
     */
    private AdRewardModel mAdRewardModel;

    /**
     * 激励视频播放的方向。
     */
    private @MtAdSlot.MTOrientation
    int mOrientation;

    /**
     * 是否是自有广告。
     * true :自有广告
     * false :第三方广告。
     */
    private boolean isMeituReward;

    /**
     * 第三方激励广告的展现界面。
     */
    private RewardAdDataNotifyListener mRewardAdDataNotifyListener;

    /**
     * 激励视频回调。
     */
    private RewardVideoAdData.RewardAdInteractionListener mRewardAdInteractionListener;

    /**
     * 视频是否缓存过了。
     */
    private boolean isVideoCached;

    /**
     * 激励视频数据是否已被准备。
     */
    private boolean isMediaPrepared;

    /**
     * Used for own ads; isMeituReward is forced to true, so showing requires the model given here
     * to be non-null.
     */
    public RewardVideoAdDataImpl(AdRewardModel adRewardModel, @MtAdSlot.MTOrientation int orientation) {
        this.mAdRewardModel = adRewardModel;
        this.mOrientation = orientation;
        this.isMeituReward = true;
    }

    /**
     * Leaves the model and orientation unset. With false, showing takes the third-party path; with
     * true, showing fails with -1001 because there is no model.
     */
    public RewardVideoAdDataImpl(boolean isMeituReward) {
        this.isMeituReward = isMeituReward;
    }


    /**
     * Set for third-party ads; onAdPre and the third-party branch of showRewardVideoAd do nothing
     * while it is null.
     */
    public void setRewardAdNotifyListener(RewardAdDataNotifyListener listener) {
        mRewardAdDataNotifyListener = listener;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onAdClose() {
        // When logging is enabled, records whether a listener was present, which shows when an
        // event was dropped; the other event methods follow the same pattern.
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onAdClose.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        // With no listener the close event is discarded; unlike the prepared and cached events, it
        // is not replayed later.
        if (null != mRewardAdInteractionListener) {
            // Delivery is posted through ThreadUtils.runOnMainUI, so the caller's listener runs on
            // the main UI thread whichever thread raised the event.
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onAdClose();
                }
            });
        }
    }

    @Override
    public void onAdPre(int cmd) {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onAdPre.(null == mRewardAdDataNotifyListener):"),
                    null == mRewardAdDataNotifyListener);
        }
        if (null != mRewardAdDataNotifyListener) {
            // The cmd argument is not forwarded: the notify listener always receives false, and
            // the call is made directly rather than posted.
            mRewardAdDataNotifyListener.onAdPre(false);
        }
    }

    @Override
    public void onAdShow() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onAdShow.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onAdShow();
                }
            });
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onError.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    // The code and msg are captured by the posted Runnable and reach the listener
                    // unchanged.
                    mRewardAdInteractionListener.onError(code, msg);
                }
            });
        }
    }

    @Override
    public void onReward() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onReward.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onReward();
                }
            });
        }
    }

    @Override
    public void onRewardVideoClicked() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onRewardVideoClicked.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onRewardVideoClicked();
                }
            });
        }
    }

    @Override
    public void onSkip() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onSkip.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onSkip();
                }
            });
        }
    }

    @Override
    public void onVideoCached() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onVideoCached.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onVideoCached();
                }
            });
        } else {
            // With no listener yet, the event is remembered so that setRewardAdInteractionListener
            // can replay it.
            isVideoCached = true;
        }
    }

    @Override
    public void onVideoComplete() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onVideoComplete.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onVideoComplete();
                }
            });
        }
    }

    @Override
    public void onVideoPrepared() {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.create(" onVideoPrepared.(null == mRewardAdInteractionListener):"),
                    null == mRewardAdInteractionListener);
        }
        if (null != mRewardAdInteractionListener) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mRewardAdInteractionListener.onVideoPrepared();
                }
            });
        } else {
            // Same buffering as for the cached event: a prepared signal that arrives before the
            // listener exists is not lost.
            isMediaPrepared = true;
        }
    }

    @Override
    public void setRewardAdInteractionListener(
            RewardVideoAdData.RewardAdInteractionListener mRewardVideoAdInteractionListener) {
        // The listener is set before the replay, because the replayed methods test it; while it is
        // still null they would only set the flags again.
        this.mRewardAdInteractionListener = mRewardVideoAdInteractionListener;
        // Prepared is replayed before cached, whatever order they arrived in. The flags are not
        // cleared, so setting a listener again replays both events again.
        if (isMediaPrepared) {
            onVideoPrepared();
        }
        if (isVideoCached) {
            onVideoCached();
        }
        // The listener is also registered with the instance from RewardAdController.Holder.
        RewardAdController.Holder.getInstance().register(mRewardAdInteractionListener);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // These early failures call onError directly on the caller's thread, unlike the event
        // methods, which post to the main thread.
        if (!ActivityUtils.isContextAlive(activity)) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" activity is not valide.");
            }
            if (null != mRewardAdInteractionListener) {
                mRewardAdInteractionListener.onError(-1002, "activity is not null or finishing.");
            }
            return;
        }
        // Only own ads need the model; a third-party object with a null model passes this check.
        if (null == mAdRewardModel && isMeituReward) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" reward data is null ,please invoke loadData first.");
            }
            if (null != mRewardAdInteractionListener) {
                mRewardAdInteractionListener.onError(-1001, "reward data is null ,please invoke loadData first.");
            }
            return;
        }
        // Third-party ads are shown by their notify listener; without one, the call returns with
        // no display and no error.
        if (!isMeituReward) {
            if (LogUtils.isEnabled) {
                BoolLogger.appendBoolLog(TextBuilder.create(" third sdk reward show,(null == mRewardAdDataNotifyListener):"),
                        null == mRewardAdDataNotifyListener);
            }
            if (null != mRewardAdDataNotifyListener) {
                mRewardAdDataNotifyListener.showReward(activity);
            }
            return;
        }
        // The Intent carries no extras; the model and orientation travel in a Bundle under the
        // keys AD_REWARD_MODEL and AD_REWARD_ORIENTATION.
        Intent it = new Intent(activity, MeituRewardVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AD_REWARD_MODEL", mAdRewardModel);
        bundle.putInt("AD_REWARD_ORIENTATION", mOrientation);
        // The bundle goes into Holder.SingletonHolder before startActivity, so it is already held
        // when the activity is launched.
        Holder.SingletonHolder.getInstance().setValue(bundle);
        activity.startActivity(it);
    }
}
