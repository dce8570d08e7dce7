/*
 * Loads a banner through the ad SDK into the container taken from the request parameters, and
 * turns the SDK's callbacks into reports to the ad network. The constructor copies the container,
 * activity and monitor listener out of the parameters. loadBanner then builds the SDK banner, sets
 * its auto refresh, attaches the inner BannerListener and requests the slot id. BannerListener
 * creates one AdMobBannerTracker and one BannerAdDataImpl on demand, shares them across its
 * exposure, receive and click callbacks, and reports load success or failure to the network.
 */
package admob;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.talvatra.commonlib.advertise.ads.banner.BannerAdDataImpl;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

import java.lang.ref.WeakReference;

/**
 * Banner 广告加载与事件上报
 */
public class AdMobBannerInteractive extends AdMobInteractive {
    public boolean isBannerReady;

    public final String className =getClass().getSimpleName();
    /**
     * Refresh period handed to the SDK timer in loadBanner. It is static, so changing it affects
     * every banner loaded afterwards by any instance.
     */
    public static int AUTO_REFRESH_INTERVAL = 30;
    public ADSuyiBannerAd bannerAd;
    public Activity activity;
    public ViewGroup adContainer;
    public ViewGroup containerView;
    public WeakReference<Activity> activityRef;
    public OnMonitEventListener monitorListener;

    public AdMobBannerInteractive(AdRequestParams requestParams, IAdn adNetwork) {
        super(requestParams, adNetwork);
        initFromParams();

    }

    /**
     * Runs from the constructor, so these fields are set before loadBanner reads them. adContainer
     * and containerView receive the same ViewGroup.
     */
    public final void initFromParams() {
        adContainer = requestParams != null ? requestParams.getViewGroup() : null;
        monitorListener = adNetwork != null ? adNetwork.getReportBean() : null;
        activityRef = requestParams.getWeakActivity();
        activity = requestParams.getActivity();
        containerView = requestParams != null ? requestParams.getViewGroup() : null;
    }

    /**
     * Each call builds a new SDK banner and overwrites bannerAd. A destroy hook takes whichever
     * instance bannerAd holds when it is bound.
     */
    public void loadBanner() {
        bannerAd = new ADSuyiBannerAd(activity, adContainer);
        //设置定时器，定时刷新广告
        bannerAd.setAutoRefreshInterval(AUTO_REFRESH_INTERVAL);
        //设置广告监听器
        bannerAd.setListener(new BannerListener(activityRef));
        //广告请求
        bannerAd.loadAd(requestParams.getAdPosId());
    }


    /**
     * reporter and bannerAdData are created once per listener, by whichever of onAdReceive or
     * onAdExpose runs first, and are reused afterwards.
     */
    public class BannerListener implements ADSuyiBannerAdListener {
        public AdMobBannerTracker reporter;
        public BannerAdDataImpl bannerAdData;
        public WeakReference<Activity> activityRef;

        public BannerListener(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }
        /**
         * 广告曝光，上报展示
         */
        @Override
        public void onAdExpose(ADSuyiAdInfo adInfo) {
            // bindDestroyListener only attaches when the tracker already holds ad data, so here it
            // takes effect only if onAdReceive created that data earlier. Whether onShow actually
            // sends a report is decided inside the tracker by its preload flag.
            if (adNetwork != null ) {
                if (reporter == null)
                    reporter = new AdMobBannerTracker(adNetwork.getReportBean(), activityRef);
                reporter.bindDestroyListener(bannerAd);
                if (bannerAdData == null)
                    bannerAdData = reporter.createBannerAdData(requestParams);
                reporter.onShow(null);
            }
        }

        @Override
        public void onAdClick(ADSuyiAdInfo adInfo) {
            Log.d(getClassName(AdMobBannerInteractive.this), "onAdClicked: ");
            // A click that arrives before any exposure or receive has no tracker yet, so nothing
            // is reported.
            if (reporter != null)
                reporter.onClick(null);
        }

        @Override
        public void onAdReceive(ADSuyiAdInfo adInfo) {
            if (reporter == null)
                reporter = new AdMobBannerTracker(adNetwork.getReportBean(), activityRef);
            // Data is created before binding so that the destroy hook really attaches, which lets
            // a later destroy release bannerAd.
            if (bannerAdData == null)
                bannerAdData = reporter.createBannerAdData(requestParams);
            reporter.bindDestroyListener(bannerAd);
            Log.d(className, "onAdReceive: " + bannerAdData.toString());

            // The network receives the same data object the tracker holds, so preload and destroy
            // signals on it reach the tracker's hook.
            if (adNetwork != null)
                adNetwork.on3rdSdkSucc(bannerAdData);
        }

        @Override
        public void onAdFailed(ADSuyiError adError) {
            Log.d(getClassName(AdMobBannerInteractive.this), "onAdFailedToLoad: ");
            if (LogUtils.isEnabled)
                LogUtils.d( " [AdNetwork] [adMob] onError .  message:" + adError.getError());
            // Every SDK failure maps to code -2106, with the SDK error text appended after ",s:".
            if (adNetwork != null)
                adNetwork.on3rdSdkFail(new MeituAdException(-2106,",s:"+adError.getError()));

        }

        @Override
        public void onAdClose(ADSuyiAdInfo adInfo) {
            Log.d(getClassName(AdMobBannerInteractive.this), "onAdClosed: ");
        }
    }

    private static String getClassName(AdMobBannerInteractive adMobBannerInteractive) {
        return adMobBannerInteractive.className;
    }

}
