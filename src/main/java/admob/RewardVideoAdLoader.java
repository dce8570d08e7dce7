/*
 * Loads one ADSuyi rewarded video for an ad position and forwards its lifecycle to a
 * RewardVideoAdDataImpl and to the ad network. The constructor runs init, which creates the
 * ad-data object and attaches RewardNotifyListener. load clears any earlier adInfo and, only when
 * the request has an activity, builds and loads the ad on a pool thread. RewardVideoEventListener
 * stores the received ad, reports success or failure to adNetwork and then clears it, and passes
 * play, reward, click and close events to the ad data. Show and destroy requests come back through
 * RewardNotifyListener, and release frees the SDK ad and drops both references.
 */
package admob;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

import com.talvatra.commonlib.advertise.ads.inner.listener.RewardAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.reward.RewardVideoAdDataImpl;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

import text.TextBuilder;
import com.talvatra.lib.common.util.ThreadUtils2;

public class RewardVideoAdLoader extends AdMobInteractive {
    public final String tag = this.getClass().getSimpleName();
    /**
     * Held from onAdReceive until release; the listener callbacks' parameter of the same name
     * hides it, so onAdReceive assigns it through RewardVideoAdLoader.this.
     */
    public ADSuyiRewardVodAdInfo adInfo;
    public RewardVideoAdDataImpl rewardVideoAdData;
    public OnMonitEventListener reportListener;

    public RewardVideoAdLoader(AdRequestParams requestParams, IAdn adNetwork) {
        super(requestParams, adNetwork);
        init();
    }

    public final void init() {
        LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.init()");
        // Null when adNetwork is null, in which case exposure and click are not sent to the
        // monitor.
        reportListener = adNetwork == null ? null : adNetwork.getReportBean();
        rewardVideoAdData = new RewardVideoAdDataImpl(false);
        rewardVideoAdData.setRewardAdNotifyListener(new RewardNotifyListener());
    }

    public void load() {
        LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.load()");
        // Cleared first, so a show request made during a reload takes the "showed or expired" path
        // instead of replaying an older ad.
        adInfo = null;
        final Activity activity = requestParams.getActivity();
        // With no activity nothing is created or loaded, so no SDK callback runs and adNetwork
        // receives no result.
        if (activity != null) {
            // Ad creation and loading run through ThreadUtils2.runOnThreadPool instead of on the caller's
            // thread.
            ThreadUtils2.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    ADSuyiRewardVodAd rewardVodAd = new ADSuyiRewardVodAd(activity);
                    rewardVodAd.setListener(new RewardVideoEventListener());
                    rewardVodAd.loadAd(requestParams.getAdPosId());
                }
            });
        }
    }

    /**
     * The SDK ad is released only if it has not been released already; a second call finds adInfo
     * null and only re-clears the fields.
     */
    public void release() {
        if (adInfo != null && !adInfo.isReleased()) {
            adInfo.release();
        }
        adInfo = null;
        rewardVideoAdData = null;
    }

    public class RewardNotifyListener implements RewardAdDataNotifyListener {
        @Override
        public void showReward(Activity activity) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.showReward()");
            // A stored ad is shown in the activity passed by the caller, not in the request's
            // activity.
            if (adInfo != null) {
                adInfo.showRewardVod(activity);
            } else {
                LogUtils.d("[AdNetwork][Ks] ad has showed or expired.");
                if (rewardVideoAdData != null) {
                    rewardVideoAdData.onError(-2107, "ad showed or has expired.");
                }
                // After the -2107 error both fields are cleared, so later show requests report
                // nothing more.
                release();
            }
        }

        @Override
        public void onDestroy() {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onDestroy()");
            release();
        }

        @Override
        public void onAdPre(boolean b) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onAdPre(), isShowCallbackInvoked=" + b);
        }
    }

    // 激励视频广告交互回调类
    public class RewardVideoEventListener implements ADSuyiRewardVodAdListener {


        @Override
        public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onRewardVideoAdLoad()");

            // A null info is treated as an empty result and reported as failure 2004 instead of
            // success.
            if (adInfo != null) {
                RewardVideoAdLoader.this.adInfo = adInfo;
                if (adNetwork != null) {
                    adNetwork.on3rdSdkSucc(rewardVideoAdData);
                }
            } else {
                if (adNetwork != null) {
                    adNetwork.on3rdSdkFail(new MeituAdException(2004, "Ks onRewardVideoAdLoaded, but list is empty"));
                }
            }
            // Cleared on either branch, so each loader reports at most one result to the network.
            adNetwork = null;
        }

        @Override
        public void onAdFailed(ADSuyiError error) {
            // The SDK's code and text appear in both the log line and the failure message, e.g.
            // code 5 gives "code=5, message=" followed by the error text.
            LogUtils.d(TextBuilder.of("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onError(), code=")
                    .append(error.getCode()).append(", message=").append(error.getError()).toString());

            if (adNetwork != null) {
                adNetwork.on3rdSdkFail(new MeituAdException(-2106,
                        TextBuilder.of("code=").append(error.getCode()).append(", message=").append(error.getError()).toString()));
            }
            // Cleared after the failure report, so a later callback cannot report another result.
            adNetwork = null;
        }

        /**
         * Exposure is forwarded and sent to the monitor every time the SDK reports it; unlike the
         * splash listener there is no once-only flag.
         */
        @Override
        public void onAdExpose(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onVideoPlayStart()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onAdShow();
            }
            if (reportListener != null) {
                reportListener.onRenderExposured("adMobile");
            }
        }

        @Override
        public void onVideoCache(ADSuyiRewardVodAdInfo adInfo) {
        }

        /**
         * Playback errors go to the ad data as -2107 with the SDK code and text, not to adNetwork.
         */
        @Override
        public void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onVideoPlayError()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onError(-2107,
                        TextBuilder.of("onVideoPlayError, code=").append(error.getCode()).append(", message=").append(error.getError())
                        .toString());
            }
        }

        @Override
        public void onVideoComplete(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onVideoPlayEnd()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onVideoComplete();
            }
        }

        /**
         * The reward grant is forwarded only while the ad data is still held, so a reward arriving
         * after release is dropped.
         */
        @Override
        public void onReward(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onRewardVerify()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onReward();
            }
        }

        @Override
        public void onAdClick(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onAdClicked()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onRewardVideoClicked();
            }
            if (reportListener != null) {
                reportListener.onClicked("adMobile");
            }
        }

        /**
         * Close is forwarded only while the ad data is still held; release is left to onDestroy.
         */
        @Override
        public void onAdClose(ADSuyiRewardVodAdInfo adInfo) {
            LogUtils.d("[AdNetwork][Ks] AdMobileRewardVideoAdLoadInteractive.onPageDismiss()");
            if (rewardVideoAdData != null) {
                rewardVideoAdData.onAdClose();
            }
        }
    }
}
