/*
 * Requests a native ad through the ad SDK, renders the first template (native express) ad into the
 * request's container, and reports the outcome to the ad network. loadNativeAd sizes the ad from
 * the screen width and the container's margins, attaches NativeListener and issues the load.
 * onAdReceive wraps the rendered view in an InfoflowAdDataImpl, whose InfoFlowNotifyListener later
 * delivers render, preload and destroy signals. The two listeners share adPreloaded and
 * showReported, which allow at most one render-exposure report, sent only after preload. After the
 * first receive or failure adNetwork is set to null, so the network gets at most one result from
 * an instance.
 */
package admob;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdNativeStyle;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.talvatra.commonlib.advertise.ads.infoflow.InfoflowAdDataImpl;
import com.talvatra.commonlib.advertise.ads.inner.listener.InfoFlowAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;

import java.util.List;

public class AdMobInfoFlowInteractive extends AdMobInteractive {

    /**
     * 是否播放静音
     */
    public static boolean playWithMute = true;
    /**
     * 加载一条广告
     */
    public static int adCount = 1;
    public static String adTag;
    public final String className = getClass().getSimpleName();
    /**
     * Created only on a successful receive, wrapping adView. It stays null before that and when no
     * express ad is found.
     */
    public InfoflowAdDataImpl infoflowAdData;
    public View adView;
    public boolean adPreloaded;
    public boolean showReported;
    public OnMonitEventListener monitorListener;
    /**
     * Kept so that InfoFlowNotifyListener.onDestroy can release the SDK object later.
     */
    private ADSuyiNativeAd suyiNativeAd;



    /**
     * The monitor listener is copied from adNetwork here, so it keeps working after adNetwork is
     * set to null on a load result.
     */
    public AdMobInfoFlowInteractive(AdRequestParams requestParams, IAdn adNetwork) {
        super(requestParams, adNetwork);
        initMonitorListener();
    }


    public void loadNativeAd() {

        final ADSuyiNativeAd nativeAd = new ADSuyiNativeAd(requestParams.getActivity());
        suyiNativeAd = nativeAd;

        // Example: a 1080px-wide screen with container margins of 30 and 30 gives adWidth 1020.
        // The media view still gets the full 1080.
        int screenWidth = requestParams.getActivity().getResources().getDisplayMetrics().widthPixels;
        // Casting to LinearLayout.LayoutParams requires the container to sit in a LinearLayout;
        // otherwise the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) requestParams.getViewGroup().getLayoutParams();
        int leftRightMargin = layoutParams.leftMargin + layoutParams.rightMargin;
        int adWidth = screenWidth - leftRightMargin;
        //设置扩展参数
        nativeAd.setLocalExtraParams(new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(adWidth, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(screenWidth))
                .nativeStyle(createNativeStyle())
                .nativeAdPlayWithMute(playWithMute)
                .build());
        //设置广告监听器
        nativeAd.setListener(new NativeListener());
        //广告请求
        ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                // Requests adCount ads. onAdReceive uses at most one of them.
                nativeAd.loadAd(requestParams.getAdPosId(), adCount);
            }
        });
    }



    /**
     * Builds a style with 10dp margins on every side, converted to pixels by dp2px, a title size
     * of 12 and a description size of 18.
     */
    public final ADSuyiAdNativeStyle createNativeStyle() {
        int leftMargin = ADSuyiDisplayUtil.dp2px(10);
        int topMargin = ADSuyiDisplayUtil.dp2px(10);
        int rightMargin = ADSuyiDisplayUtil.dp2px(10);
        int bottomMargin = ADSuyiDisplayUtil.dp2px(10);
        ADSuyiAdNativeStyle nativeStyle = new ADSuyiAdNativeStyle(leftMargin, topMargin, rightMargin, bottomMargin);

        //设置标题大小
        nativeStyle.setTitleSize(12);
        //设置描述大小
        nativeStyle.setDescSize(18);
        return nativeStyle;
    }

    /**
     * 原生广告事件监听器
     */
    public class NativeListener implements ADSuyiNativeAdListener {

        /**
         * 广告数据加载成功回调，取第一条模板广告渲染到容器中
         * @param adList 广告数据集
         */
        @Override
        public void onAdReceive(List<ADSuyiNativeAdInfo> adList) {
            Log.d(getClassName(AdMobInfoFlowInteractive.this), "onAdReceive: " + adList.size());
            Log.d(className, "广告获取成功回调... ");
            Log.d(className, "onAdReceive: 1");
            // An empty list skips the loop. adView then keeps its earlier value, null on a first
            // load, and the failure branch below reports the error.
            if (adList.size() > 0) {
                Log.d(className, "onAdReceive: 2");
                //遍历我们需要的
                for (int i = 0; i < adList.size(); i++) {
                    ADSuyiNativeAdInfo adInfo = adList.get(i);
                    boolean nativeExpress = adInfo.isNativeExpress();
                    Log.d(className, "onAdReceive: 3");

                    // Non-express items are skipped. Express items that are not
                    // ADSuyiNativeExpressAdInfo instances are skipped as well.
                    if (nativeExpress) {
                        ADSuyiNativeExpressAdInfo nativeExpressAdInfo = null;
                        if (adInfo instanceof ADSuyiNativeExpressAdInfo) {
                            nativeExpressAdInfo = (ADSuyiNativeExpressAdInfo) adInfo;
                        }
                        Log.d(className, "onAdReceive: 4");

                        if (nativeExpressAdInfo != null) {
                            // The view is added to the container before render is called on that
                            // same container.
                            adView = nativeExpressAdInfo.getNativeExpressAdView(requestParams.getViewGroup());
                            ADSuyiViewUtil.addAdViewToAdContainer(requestParams.getViewGroup(), adView);
                            Log.d(className, "onAdReceive: 5");
                            //渲染广告
                            nativeExpressAdInfo.render(requestParams.getViewGroup());
                            break; //获取成功以后break 获取一个即可
                        }

                    }
                }
            }
            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onFeedAdLoad()");
            if (infoflowAdData != null) {
                if (adView != null)
                    infoflowAdData.onShow(adView);
            }
            if (adNetwork != null) {
                // If no express ad was found, adView stays null and a failure is reported instead.
                if (adView == null) {
                    adNetwork.on3rdSdkFail(new MeituAdException(-2106, "code=-2106,message=no native express ad"));
                } else {
                    // The notify listener is attached before the data goes to the network, so the
                    // preload and destroy signals the data sends have a receiver.
                    infoflowAdData = new InfoflowAdDataImpl(adView);
                    infoflowAdData.setDestroyListener(new InfoFlowNotifyListener());
                    adNetwork.on3rdSdkSucc(infoflowAdData);
                }
            }
            // Nulling here means any later receive or failure callback reports nothing to the
            // network. Clicks still reach monitorListener.
            adNetwork = null;
        }

        @Override
        public void onAdFailed(ADSuyiError error) {
            if (error != null) {
                Log.d(getClassName(AdMobInfoFlowInteractive.this), "onAdFailed: " + error.toString());
            }
            // The network always gets code -2106. The SDK's own code and message go into the text,
            // for example "code=40001,message=..." for SDK code 40001.
            int errorCode = error.getCode();
            String errorMessage = error.getError();
            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onError(), code=" + errorCode + ", message=" + errorMessage);
            if (adNetwork != null) {
                adNetwork.on3rdSdkFail(new MeituAdException(-2106, "code=" + errorCode + ",message=" + errorMessage));
            }
            adNetwork = null;
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onAdClick(ADSuyiNativeAdInfo adInfo) {
            Log.d(getClassName(AdMobInfoFlowInteractive.this), "onAdClick: " + adInfo.hashCode());
            Log.d(className, "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");

            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onAdClicked()");
            // Forwarding the click to the data needs both the data and its view. The monitor is
            // notified either way.
            if (infoflowAdData != null) {
                if (adView != null)
                    infoflowAdData.onClick(adView);
            }
            if (monitorListener != null) {
                monitorListener.onClicked("adMobile");
            }
        }

        @Override
        public void onAdClose(ADSuyiNativeAdInfo adInfo) {
            Log.d(getClassName(AdMobInfoFlowInteractive.this), "onAdClose: " + adInfo.hashCode());
            Log.d(className, "广告关闭回调，告被关闭，释放和移除ADSuyiNativeAdInfo");

            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onDislikeClicked()");
            if (infoflowAdData != null) {
                if (adView != null)
                    infoflowAdData.onClose(adView);
            }
        }

        /**
         * 广告曝光回调
         */
        @Override
        public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
            Log.d(getClassName(AdMobInfoFlowInteractive.this), "onAdExpose: " + adInfo.hashCode());
            Log.d(className, "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");

            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onAdShow()");
            // Reports only if onAdPre has already set adPreloaded. Otherwise the report waits for
            // onAdPre(true).
            reportShow();

        }

        /**
         * 广告渲染失败回调
         */
        @Override
        public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
            Log.d(getClassName(AdMobInfoFlowInteractive.this), "onRenderFailed: " + error.toString());
            Log.d(className, "广告渲染失败，释放和移除ADSuyiNativeAdInfo");
        }
    }

    /**
     * Static accessors such as this one let the inner listeners read and change the outer
     * instance's fields.
     */
    private static String getClassName(AdMobInfoFlowInteractive adMobInfoFlowInteractive) {
        return adMobInfoFlowInteractive.className;
    }

    private static InfoflowAdDataImpl getInfoflowAdData(AdMobInfoFlowInteractive adMobInfoFlowInteractive) {
        return adMobInfoFlowInteractive.infoflowAdData;
    }

    private static void setAdPreloaded(AdMobInfoFlowInteractive adMobInfoFlowInteractive, boolean b) {
        adMobInfoFlowInteractive.adPreloaded = b;
    }

    private static void triggerReportShow(AdMobInfoFlowInteractive adMobInfoFlowInteractive) {
        adMobInfoFlowInteractive.reportShow();
    }

    public final void initMonitorListener() {
        monitorListener = adNetwork != null ? adNetwork.getReportBean() : null;
    }

    /**
     * 仅在广告预加载(onAdPre)之后上报一次展示
     */
    public final void reportShow() {
        LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.uploadShow()");
        // Example: onAdExpose before preload sends nothing; onAdPre(true) then sends the report
        // and sets showReported; later exposures are blocked.
        if (monitorListener != null && adPreloaded && !showReported) {
            LogUtils.d(" [AdNetwork][Ks] AdMobileInfoFlowAdInteractive.reportShow");
            monitorListener.onRenderExposured("adMobile");
            showReported = true;
        }
    }

    /**
     * Registered on the InfoflowAdDataImpl in onAdReceive. That data object calls it for render,
     * preload and destroy.
     */
    public class InfoFlowNotifyListener implements InfoFlowAdDataNotifyListener{

        @Override
        public void render(View view) {
            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.render()");
            if (getInfoflowAdData(AdMobInfoFlowInteractive.this) != null){
                // Passes the rendered view on to the data's renderSucc when the data exists.
                infoflowAdData.renderSucc(view);
            }

        }

        @Override
        public void onAdPre(boolean isPre) {
            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onAdPre()=" + isPre);
            // The flag is set for either value. Only true reports right away; with false, the next
            // onAdExpose can report.
            setAdPreloaded(AdMobInfoFlowInteractive.this,true);
            if (isPre) {
                triggerReportShow(AdMobInfoFlowInteractive.this);
            }
        }

        @Override
        public void onDestroy() {
            LogUtils.d("[AdNetwork][Ks] AdMobileInfoFlowAdInteractive.onDestroy()");
            // The null check and reset make a repeated destroy do nothing.
            if (suyiNativeAd != null) {
                suyiNativeAd.release();
                suyiNativeAd = null;
            }
        }
    }
}
