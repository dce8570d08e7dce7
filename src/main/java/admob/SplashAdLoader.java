/*
 * Loads an ADSuyi splash ad into the request's container and connects its callbacks to a
 * SplashAdDataImpl and to the ad network. The constructor runs init, which reads the activity,
 * container and report listener from the request and the network. load builds the splash ad from
 * those values and starts loading with a KsSplashAdRequestInfo. Success is reported to adNetwork
 * at exposure, not at receive, while a failure is reported and then clears adNetwork. Click, skip,
 * close and exposure are passed to the ad data, and each listener reports exposure to the monitor
 * at most once.
 */
package admob;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.api.KsSplashAdRequestInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.talvatra.commonlib.advertise.ads.splash.SplashAdDataImpl;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

import text.TextBuilder;

public class SplashAdLoader extends AdMobInteractive {
    public boolean pendingFlag;
    public OnMonitEventListener reportListener;
    public SplashAdDataImpl splashAdData;
    public Activity activity;
    /**
     * Both containers come from requestParams.getViewGroup(); adContainer hosts the ad, while
     * rootContainer is passed to the ad data's onShow and onClick.
     */
    public ViewGroup rootContainer;
    public ViewGroup adContainer;

    public SplashAdLoader(AdRequestParams requestParams, IAdn adNetwork) {
        super(requestParams, adNetwork);
        init();
    }

    public final void init() {
        adContainer = requestParams == null ? null : requestParams.getViewGroup();
        // Null when adNetwork is null, which turns off click and exposure monitoring.
        reportListener = adNetwork == null ? null : adNetwork.getReportBean();

        splashAdData = new SplashAdDataImpl();
        activity = requestParams.getActivity();
        rootContainer = requestParams == null ? null : requestParams.getViewGroup();
    }

    public void load() {
        // The activity and container come from init, so load depends on the constructor having run
        // init.
        ADSuyiSplashAd adSuyiSplashAd = new ADSuyiSplashAd(activity, adContainer);

        adSuyiSplashAd.setImmersive(false);
        adSuyiSplashAd.setListener(new SplashEventListener());
        adSuyiSplashAd.loadAd(requestParams.getAdPosId(), new KsSplashAdRequestInfo("YOUR_KS_APP_ID", "YOUR_KS_POS_ID", "YOUR_KS_EXTRA_ID", 2));
    }

    /**
     * A new listener is created on each load, so its exposure flag starts fresh for every load.
     */
    public class SplashEventListener implements ADSuyiSplashAdListener {
        public final String tag = this.getClass().getSimpleName();

        /**
         * Makes onRenderExposured fire once even if the SDK reports exposure several times.
         */
        public boolean exposed = false;
        /**
         * Off by default; when set, click and close also log the ad-data object.
         */
        public boolean debugLogging = false;

        @Override
        public void onAdReceive(ADSuyiAdInfo info) {
            Log.d(tag, "广告获取成功回调... ");
        }

        @Override
        public void onAdSkip(ADSuyiAdInfo info) {
            Log.d(tag, "广告跳过回调，不一定准确，埋点数据仅供参考... ");
            if (splashAdData != null) {
                splashAdData.onSkip();
            }
        }

        @Override
        public void onAdClick(ADSuyiAdInfo info) {
            Log.d(tag, "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            if (debugLogging) {
                LogUtils.d(tag, TextBuilder.of("onAdClick() called mSplashAdData: ").append(splashAdData).toString());
            }
            if (splashAdData != null) {
                splashAdData.onClick(rootContainer);
            }
            if (reportListener != null) {
                reportListener.onClicked("adMobile");
            }
        }

        @Override
        public void onAdFailed(ADSuyiError error) {
            // A null error is still reported as -2106 with a fixed message, so the network always
            // gets a failure here.
            if (error != null) {
                String s = error.toString();
                int code = error.getCode();
                Log.d(tag, "onAdFailed----->" + s);
                LogAppender.appendAndLog(new StringBuilder("[AdNetwork][Ks] AdMobileSplashAdLoadInteractive.onError(), code=").append(code).append(", message="), s);
                if (adNetwork != null) {
                    // The message format differs from the other loaders: code 5 gives "code:5,s:"
                    // followed by the error text.
                    adNetwork.on3rdSdkFail(new MeituAdException(-2106, "code:" + code + ",s:" + s));
                }
            } else {
                LogUtils.d("[AdNetwork][Ks] AdMobileSplashAdLoadInteractive.onError()");
                if (adNetwork != null) {
                    adNetwork.on3rdSdkFail(new MeituAdException(-2106, "adSuyiError == null"));
                }
            }
            // Cleared after a failure, so a later exposure no longer reports success.
            adNetwork = null;
        }

        @Override
        public void onAdClose(ADSuyiAdInfo info) {
            // Closing is passed to the ad data as time over, whatever the cause of the close.
            Log.d(tag, "广告关闭回调，需要在此进行页面跳转");
            if (debugLogging) {
                LogUtils.d(tag, TextBuilder.of("onAdDismissed() called mSplashAdData: ").append(splashAdData).toString());
            }
            if (splashAdData != null) {
                splashAdData.onAdTimeOver();
            }
        }

        @Override
        public void onAdExpose(ADSuyiAdInfo info) {
            Log.d(tag, "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            // onAdReceive only logs, so success reaches the network here, at exposure.
            if (adNetwork != null) {
                adNetwork.on3rdSdkSucc(splashAdData);
            }
            if (splashAdData != null) {
                splashAdData.onShow(rootContainer);
            }
            if (reportListener != null) {
                // Only the first exposure for this listener reaches the monitor; later ones are
                // still passed to the ad data.
                if (!exposed) {
                    reportListener.onRenderExposured("adMobile");
                    exposed = true;
                }
            }
        }

        @Override
        public void onReward(ADSuyiAdInfo info) {

        }

        /**
         * The countdown is only logged and is not passed to the ad data.
         */
        @Override
        public void onADTick(long countDownTime) {
            Log.d(tag, "倒计时剩余时长（单位秒）" + countDownTime);
        }
    }

}
