/*
 * Loads one ADSuyi interstitial ad for an ad position and connects its callbacks to a shared
 * interstitial ad-data object and to the ad network. The constructor runs init, which creates the
 * InterstitialAdDataImpl and attaches the show/destroy listener. load then builds the ADSuyi ad
 * and starts loading it on the main thread. The SDK's receive or failure callback passes the
 * result to adNetwork, which is then cleared so later callbacks cannot report again. Show requests
 * come back through InterstitialNotifyListener, which uses the stored adInfo, and reset drops both
 * adInfo and the ad-data object.
 */
package admob;

import android.app.Activity;
import android.util.Log;

import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.talvatra.commonlib.advertise.ads.inner.listener.InterstitialAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.interstitial.InterstitialAdDataImpl;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

public class InterstitialAdLoader extends AdMobInteractive {
    public final String tag = this.getClass().getSimpleName();
    /**
     * Set by onAdReceive and read by showInterstitialAd; null means the ad has not loaded yet or
     * reset has run.
     */
    public ADSuyiInterstitialAdInfo adInfo;
    public InterstitialAdDataImpl interstitialAdData;
    /**
     * Taken from adNetwork in init; when adNetwork was null this stays null and exposure and click
     * events are not sent to the monitor.
     */
    public OnMonitEventListener reportListener;

    /**
     * Runs from the constructor after the superclass has set requestParams and adNetwork, so every
     * field it sets exists before load is called.
     */
    public final void init() {
        LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.init()");
        reportListener = adNetwork == null ? null : adNetwork.getReportBean();
        interstitialAdData = new InterstitialAdDataImpl(false);
        interstitialAdData.setInterstitialAdDataNotifyListener(new InterstitialNotifyListener());
    }

    public void load() {
        LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.load()");

        // The ad is created from the request's activity and is referenced only by the Runnable
        // below and by its own listener.
        final ADSuyiInterstitialAd ad = new ADSuyiInterstitialAd(requestParams.getActivity());
        ad.setListener(new InterstitialAdEventListener());
        interstitialAdData.setInterstitialAdDataNotifyListener(new InterstitialNotifyListener());

        // loadAd is posted through ThreadUtils.runOnMainUI, so load itself can be called from any
        // thread.
        ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(requestParams.getAdPosId());
            }
        });
    }


    public class InterstitialAdEventListener implements ADSuyiInterstitialAdListener {

        @Override
        public void onAdReceive(ADSuyiInterstitialAdInfo info) {
            // Stored before adNetwork is notified, so a show request that follows the success
            // report finds the ad.
            adInfo = info;
            Log.d(tag, "onAdReceive----->");
            Log.d(tag, "广告获取成功回调... ");
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onInterstitialAdLoad()");
            if (adNetwork != null) {
                adNetwork.on3rdSdkSucc(interstitialAdData);
            }
            // Cleared after the first result, so each loader reports at most one success or
            // failure to the network.
            adNetwork = null;
        }

        @Override
        public void onAdReady(ADSuyiInterstitialAdInfo info) {
            Log.d(tag, "onAdReady----->");
            Log.d(tag, "广告准备完毕回调... ");
        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            // A null error is skipped entirely: nothing is reported and adNetwork stays set.
            if (adSuyiError != null) {
                String s = adSuyiError.toString();
                int code = adSuyiError.getCode();
                Log.d(tag, "onAdFailed----->" + s);
                LogAppender.appendAndLog(new StringBuilder("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onError(), code=").append(code).append(", message="), s);
                if (adNetwork != null) {
                    // The SDK code and text are folded into the message, e.g. code 5 gives
                    // "code=5, message=" followed by the error text; -2106 is the code this loader
                    // uses for every SDK load failure.
                    adNetwork.on3rdSdkFail(new MeituAdException(-2106, "code=" + code + ", message=" + s));
                }
                adNetwork = null;
            }
        }

        @Override
        public void onAdExpose(ADSuyiInterstitialAdInfo info) {
            Log.d(tag, "onAdExpose----->");
            Log.d(tag, "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onAdShow()");

            // interstitialAdData is null after reset, which is why this callback and the later
            // ones check it.
            if (interstitialAdData != null) {
                interstitialAdData.onAdShow();
            }
            if (reportListener != null) {
                reportListener.onRenderExposured("adMobile");
            }
        }

        @Override
        public void onAdClick(ADSuyiInterstitialAdInfo info) {
            Log.d(tag, "onAdClick----->");
            Log.d(tag, "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onAdClicked()");
            if (interstitialAdData != null) {
                interstitialAdData.onAdClicked();
            }
            if (reportListener != null) {
                reportListener.onClicked("adMobile");
            }
        }

        @Override
        public void onAdClose(ADSuyiInterstitialAdInfo info) {
            Log.d(tag, "onAdClose----->");
            Log.d(tag, "广告点击关闭回调");

            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onAdClosed()");
            if (interstitialAdData != null) {
                interstitialAdData.onAdClosed();
            }
        }
    }

    public class InterstitialNotifyListener implements InterstitialAdDataNotifyListener {

        @Override
        public void showInterstitialAd(Activity activity) {
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.showInterstitialAd()");
            // adInfo is null before onAdReceive and after reset, so a show request after onDestroy
            // reports -2107 instead of showing.
            if (adInfo != null) {
                ADSuyiAdUtil.showInterstitialAdConvenient(activity, adInfo);
            } else {
                LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.ad has showed or expired.");
                if (interstitialAdData != null) {
                    interstitialAdData.onError(-2107, "ad showed or has expired.");
                }
                // Resetting also clears interstitialAdData, so a repeated show in this state does
                // nothing further.
                reset();
            }
        }

        @Override
        public void onDestroy() {
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onDestroy()");
            reset();
        }

        @Override
        public void onAdPre(boolean b) {
            LogUtils.d("[AdNetwork][Ks] AdMobileInterstitialAdLoadInteractive.onAdPre()=" + b);
        }
    }

    public InterstitialAdLoader(AdRequestParams requestParams, IAdn adNetwork) {
        super(requestParams, adNetwork);
        init();
    }

    /**
     * Callbacks that arrive after this see null ad data and skip their notifications.
     */
    public void reset() {
        adInfo = null;
        interstitialAdData = null;
    }
}
