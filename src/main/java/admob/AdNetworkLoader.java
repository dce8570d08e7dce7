/*
 * Routes ad requests to per-format loaders and reports results to an IAdn callback. Each load
 * method stores its callback in the shared adnCallback field. Most then run validateParams, and
 * then create a loader object, call the FullScreenVodManager singleton or open a Ks content page.
 * A Throwable raised while starting a load goes to notifyFailure as code -2106, and failed
 * validation reports -2105. Because validateParams and notifyFailure read the field rather than a
 * parameter, a failure goes to whichever callback was stored last.
 */
package admob;

import android.text.TextUtils;
import android.util.Log;

import text.TextBuilder;

import ads.fragment.AdFragmentProviderImpl;
import cn.zalretro.adsuyi.adapter.ksad.util.KsPosIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;

public class AdNetworkLoader {
    public static final String TAG2 = "KsAdTemplateApi";
    /**
     * Copied from LogUtils.isEnabled once, when the class is initialised; the methods mix this
     * copy with direct reads of LogUtils.isEnabled.
     */
    public static final boolean debugEnabled = LogUtils.isEnabled;
    /**
     * Callback of the most recent load call on this instance, overwritten by each load method so
     * that validateParams and notifyFailure can report to it.
     */
    public IAdn adnCallback;

    /**
     * Logs the request, or "null", when logging is on, then opens a Ks content page instead of a
     * splash loader; validation and storing the callback happen in loadContentPage.
     */
    public void loadSplashScreenAd(AdRequestParams requestParams, IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadSplashScreenAd invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        loadContentPage(requestParams, adnCallback);
    }

    //-----------AdMob banner----------
    public void loadBanner(AdRequestParams requestParams, final IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork] [adMob] loadBanner  invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        // Stored before the null check, but a null requestParams only logs and returns, so the
        // callback hears nothing in that case.
        this.adnCallback = adnCallback;
        if (null == requestParams) {
            Log.d("KsAdTemplateApi", "loadSplash: requestParams == null");
            return;
        }
        if (LogUtils.isEnabled) LogUtils.d(" [AdNetwork] [adMob] loadBanner . ");
        // The banner object is created and loaded on the main thread; its exceptions are handled
        // in loadAdMobBanner, not here.
        ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                loadAdMobBanner(requestParams, adnCallback);
            }
        });

    }


    /**
     * Skips validateParams, so null or incomplete params reach AdMobInfoFlowInteractive directly;
     * anything it throws while being built or starting the load becomes a -2106 failure.
     */
    public void loadSplashScreenAdDirect(AdRequestParams requestParams, IAdn adnCallback) {
        this.adnCallback = adnCallback;
        try {
            AdMobInfoFlowInteractive adMobNativeAdInteractive = new AdMobInfoFlowInteractive(requestParams, adnCallback);
            adMobNativeAdInteractive.loadNativeAd();
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadSplashScreenAd() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }


    // 全屏视频
    public void loadFullScreenVideo(final AdRequestParams requestParams, final IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadRewardVideo invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        // Stored first so that validateParams can report a -2105 failure to this callback.
        this.adnCallback = adnCallback;
        if (!validateParams(requestParams)) {
            return;
        }
        try {
            // Only the pos id string and the activity reach the singleton, not the callback, so
            // the callback hears only about exceptions thrown during this call.
            FullScreenVodManager.getInstance().loadFullScreenVodAd(requestParams.getAdPosId(),requestParams.getActivity());
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadInfoFlow() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }

    public void loadRewardVideo(final AdRequestParams requestParams, final IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadRewardVideo invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        this.adnCallback = adnCallback;
        if (!validateParams(requestParams)) {
            return;
        }
        try {
            // Only errors thrown while building the loader or inside load() are caught here; the
            // loader itself is given the callback.
            new InterstitialAdLoader(requestParams, adnCallback).load();
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadInfoFlow() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }

    /**
     * Follows the same store, validate, build, load and catch sequence as loadRewardVideo, using
     * RewardVideoAdLoader.
     */
    public void loadInfoFlow2(final AdRequestParams requestParams, final IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadRewardVideo invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        this.adnCallback = adnCallback;
        if (!validateParams(requestParams)) {
            return;
        }
        try {
            new RewardVideoAdLoader(requestParams, adnCallback).load();
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadInfoFlow() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }

    /**
     * Takes the same path as loadSplashScreenAd, without the request log.
     */
    public void goToContentAlliance(AdRequestParams requestParams, IAdn adnCallback) {
        Log.d(TAG2, "goToContentAllianceActivity: ");
        loadContentPage(requestParams, adnCallback);
    }

    // 快手内容页: handed back as its fragment once the page has loaded.
    private void loadContentPage(final AdRequestParams requestParams, final IAdn adnCallback) {
        // Stored before validation; a later onLoadError calls notifyFailure, which reads this
        // field at that moment.
        this.adnCallback = adnCallback;
        if (!validateParams(requestParams)) {
            return;
        }
        try {
            // The pos id string is turned into the scene id by KsPosIdParser; anything thrown
            // while parsing or building the scene lands in the catch below as a -2106 failure.
            KsScene scene = new KsScene.Builder(KsPosIdParser.parsePosId(requestParams.getAdPosId())).build();
            KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
            contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                @Override
                public void onLoadStart(KsContentPage contentPage, int count) {
                }

                @Override
                public void onLoadError(KsContentPage contentPage, String errorMsg) {
                    notifyFailure(errorMsg);
                }

                @Override
                public void onLoadFinish(KsContentPage contentPage, int count) {
                    // Success goes to the captured adnCallback parameter, while errors go through
                    // the field, so a later load on this instance changes where errors are sent
                    // but not where success is sent.
                    adnCallback.on3rdSdkSucc(new AdFragmentProviderImpl(contentPage.getFragment()));
                }
            });
            // Asking for the page's fragment starts its load.
            contentPage.getFragment();
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadContentPage() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }

    public void loadSplashScreenAdOnMainThread(final AdRequestParams requestParams, final IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadSplashScreenAd invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
        this.adnCallback = adnCallback;
        if (!validateParams(requestParams)) {
            return;
        }
        try {
            // The loader is built on the calling thread, so its constructor errors are caught
            // here; only load() is posted to the main thread.
            final SplashAdLoader splashLoader = new SplashAdLoader(requestParams, adnCallback);
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    splashLoader.load();
                }
            });
        } catch (Throwable e) {
            if (debugEnabled) LogUtils.d(TAG2, "loadSplashScreenAd() called with: e = [" + e.toString() + "]");
            LogUtils.printStackTrace(e);
            notifyFailure(e.toString());
        }
    }

    public void loadInterstitialAd(AdRequestParams requestParams, IAdn adnCallback) {
        if (LogUtils.isEnabled) LogAppender.appendAndLog(TextBuilder.create(" [AdNetwork][Ks] loadSplashScreenAd invoked.(null == requestParams):"),
                (requestParams == null) ? "null" : requestParams.toString());
    }


//----------AdMob banner----------------------
    private void loadAdMobBanner(AdRequestParams requestParams, IAdn adnCallback) {
        // Failures here report code -2105 through the field, unlike the -2106 used by
        // notifyFailure, and only Exception is caught, not other Throwables.
        try {
            AdMobBannerInteractive AdMobBannerInteractive = new AdMobBannerInteractive(requestParams, adnCallback);
            AdMobBannerInteractive.loadBanner();
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            if (this.adnCallback!=null){
                this.adnCallback.on3rdSdkFail(new MeituAdException(-2105,
                        " adMob exception occured."));
            }

        }
    }


    /**
     * @return true 检查通过
     */
    public final boolean validateParams(final AdRequestParams requestParams) {
        // All five must hold: params non-null, the stored callback (not a parameter) non-null, pos
        // id and app id non-empty (TextUtils.isEmpty treats null as empty), and an activity
        // present. For example, a null app id makes isValid false and sends a -2105 "null params."
        // failure.
        boolean isValid = (requestParams != null &&
                adnCallback != null &&
                !TextUtils.isEmpty(requestParams.getAdPosId()) &&
                !TextUtils.isEmpty(requestParams.getAppid()) &&
                (requestParams.getActivity() != null)
        );
        if (!isValid) {
            if (LogUtils.isEnabled) LogUtils.d(" [AdNetwork][" +
                    "Ks] preCheck " + " invoked. so return failure.");
            // With no stored callback the check fails with nothing but the log line.
            if (adnCallback != null) {
                adnCallback.on3rdSdkFail(new MeituAdException(-2105,
                        " null params."));
            }
            return false;
        }
        return true;
    }

    /**
     * Wraps the message in a -2106 MeituAdException for the callback stored last, and does nothing
     * beyond logging when none is stored.
     */
    public final void notifyFailure(String s) {
        if (LogUtils.isEnabled) LogUtils.d(" [AdNetwork][" +
                "Ks] onFailure.");
        if (adnCallback != null) {
            adnCallback.on3rdSdkFail(new MeituAdException(-2106,
                    s));
        }
    }
}
