/*
 * Tracks one banner: it holds the BannerAdDataImpl created for the request, forwards clicks and
 * shows to it, and reports events to the monitor listener. bindDestroyListener must run after
 * createBannerAdData, because it only attaches to data that already exists. Its callbacks set the
 * preload flag and release the SDK banner on destroy. The render-exposure report goes out at most
 * once, and only after the preload signal, whether onShow or onAdPre triggers it.
 */
package admob;

import android.app.Activity;
import android.view.View;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;

import com.talvatra.commonlib.advertise.ads.banner.BannerAdDataImpl;
import com.talvatra.commonlib.advertise.ads.inner.listener.AdDataNotifyListner;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

import java.lang.ref.WeakReference;

public class AdMobBannerTracker implements BannerEventListener {

    public OnMonitEventListener monitorListener;
    public WeakReference<Activity> activityRef;


    public BannerAdDataImpl bannerAdData;
    public boolean adPreloaded = false;

    /**
     * Replaces any earlier data object, and returns the same instance it stores, so caller and
     * tracker share it.
     */
    public BannerAdDataImpl createBannerAdData(AdRequestParams requestParams) {
        bannerAdData = new BannerAdDataImpl(requestParams.getViewGroup());
        return bannerAdData;
    }


    /**
     * 监听广告数据的预加载与销毁，销毁时释放 banner 广告
     */
    public void bindDestroyListener(ADSuyiBannerAd bannerAd){
        if (bannerAdData!=null){
            bannerAdData.setDestroyListener(new AdDataNotifyListner() {
                @Override
                public void onAdPre(boolean isPre) {
                    if (LogUtils.isEnabled)
                        LogUtils.d(" [AdNetwork] [adMob] onAdPre .");
                    // The flag is set for either value of isPre. With false no report is sent now,
                    // but a later onShow can send it.
                    adPreloaded = true;
                    if (isPre) {
                        reportShow();
                    }
                }

                @Override
                public void onDestroy() {
                    // The isReleased check keeps the banner from being released twice. Nulling the
                    // data afterwards makes later click and show calls skip forwarding to it.
                    if (bannerAd!=null && !bannerAd.isReleased()){
                        bannerAd.release();
                    }
                    bannerAdData = null;
                    if (LogUtils.isEnabled)
                        LogUtils.d(" [AdNetwork] [adMob] onDestroy .");
                }
            });
        }
    }

    public boolean showReported = false;


    public AdMobBannerTracker(OnMonitEventListener monitorListener, WeakReference<Activity> activityRef) {
        this.monitorListener = monitorListener;
        this.activityRef = activityRef;
        init();
    }

    public final void init() {

    }

    @Override
    public void onClick(View view) {

        if (LogUtils.isEnabled)
            BoolLogger.appendBoolLog(new StringBuilder(" [AdNetwork] [adMob] onAdClicked .").append("null == bannerAdData:"), bannerAdData == null);
        // The click is counted with the monitor even after the data has been destroyed.
        if (monitorListener != null)
            monitorListener.onClicked("adMob");
        if (bannerAdData != null)
            bannerAdData.onAdClick(view);
    }

    @Override
    public void onShow(View view) {
        if (LogUtils.isEnabled)
            BoolLogger.appendBoolLog(new StringBuilder(" [AdNetwork] [adMob] onAdShow .").append("mShowReported:").append(showReported).append(",").append("null == bannerAdData:"), bannerAdData == null);

        this.onRenderSuccess();
        // Example: onShow before onAdPre sends nothing; a following onAdPre(true) sends the
        // report; another onShow after that is blocked by showReported.
        reportShow();
        if (LogUtils.isEnabled)
            LogUtils.d(" [AdNetwork] [adMob] onRenderSuccess .view = [" + view + "]");
        if (bannerAdData != null){
            bannerAdData.onAdShow(view);
        }
    }

    public final void onRenderSuccess() {
    }

    /**
     * 仅在广告预加载(onAdPre)之后上报一次展示
     */
    public final void reportShow() {
        if (LogUtils.isEnabled)
            BoolLogger.appendBoolLog(new StringBuilder(" [AdNetwork] [adMob] reportShow.").append("mIsAdPre:").append(adPreloaded).append(",").append("mShowReported:"), showReported);
        // All three conditions must hold. showReported is set only when a report is actually sent,
        // so without a monitor listener nothing is ever marked.
        if (monitorListener != null && adPreloaded && !showReported) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] [adMob] reportShow. [onRenderExposured] sdkname:adMob.");
            }
            monitorListener.onRenderExposured("adMob");
            showReported = true;

        }
    }

    @Override
    public void onRelease() {

    }
}
