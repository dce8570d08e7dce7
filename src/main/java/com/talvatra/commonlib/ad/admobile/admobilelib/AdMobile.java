/*
 * Adapts third-party ad SDKs to the IAdn interface. initInChinaLater starts the ADSuyi and Ks SDKs
 * and sets a static ready flag, and load3rdTemplateAd then hands each request to a new
 * AdNetworkLoader chosen by ad kind, with this object as the result target. Loader results arrive
 * through on3rdSdkSucc or on3rdSdkFail, which pass them on only while the schedule state is 2.
 * onSuccess and onFailed then notify the caller's IAdnCallback and monitor listener before release
 * clears the per-request fields. cancel and onTimeout move the state away from 2, so results that
 * arrive afterwards are dropped or destroyed.
 */
package com.talvatra.commonlib.ad.admobile.admobilelib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import text.TextBuilder;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnCallback;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdInitParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.PermissionUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.callback.CustomAdListener;

import admob.AdNetworkLoader;
import admob.BoolLogger;

import app.ads.adsuyi.AdGate;

import java.util.ArrayList;
import java.util.List;

public class AdMobile implements IAdn {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set for each request and nulled by release, so every result path checks it for null.
     */
    private IAdnCallback mAdnCallback;

    /**
     * Priority config of the current request, passed back to the callback with each success or
     * failure.
     */
    private PriorityConfig mPriorityConfig;

    /**
     * Static, so one call to initInChinaLater unlocks loading for every AdMobile instance in the
     * process.
     */
    private static boolean mHasInit = false;

    /**
     * Monitor listener taken from the request params; it receives 200 on success, 300 on failure,
     * 400 on timeout, or the code given to cancel.
     */
    private OnMonitEventListener mOnMonitorEventListener;

    /**
     * 当前请求的广告类型
     */
    @BaseAdResponseBean.AdKind
    private int mAdKind;

    /**
     * @see ScheduleInfoImpl.ScheduleState
     */
    @ScheduleInfoImpl.ScheduleState
    private int mScheduleState;


    /**
     * Validates the request, records its state, and starts the loader that matches its ad kind;
     * the result comes back later through on3rdSdkSucc or on3rdSdkFail.
     */
    @Override
    public void load3rdTemplateAd(AdRequestParams requestParams, IAdnCallback callback) {
        // Before initInChinaLater has run, the request is dropped after one log line; the callback
        // is neither stored nor called.
        if (!mHasInit) {
            Log.e(TAG, "load3rdTemplateAd: AdMobile has not init finished");
            return;
        }
        if (LogUtils.isEnabled) {
            LogUtils.d(TextBuilder.start("[AdNetwork][Ks] load adKind :").append(requestParams == null ? null : requestParams.getAdKind()).toString());
        }
        // Stored before validation so the bad-parameter branch below can still report its error to
        // this callback through onFailed.
        this.mAdnCallback = callback;
        // Loading needs non-null params, a non-empty ad position id and a priority config;
        // otherwise the request fails at once with code -2105.
        if (requestParams != null && !TextUtils.isEmpty(requestParams.getAdPosId()) && requestParams.getPriorityConfig() != null) {
            // State 2 marks an active load. release does not reset it, so a new load re-arms an
            // instance that cancel or onTimeout had moved to 4 or 3.
            mScheduleState = 2;
            mPriorityConfig = requestParams.getPriorityConfig();
            mOnMonitorEventListener = requestParams.getNormalLinkMonitor();

            mAdKind = requestParams.getAdKind();
            // Kinds 2 and 8 both call goToContentAlliance, kind 11 loads info flow, and any other
            // kind starts no loader.
            switch (mAdKind) {
                case 1:
                    AdNetworkLoader loaderScreen = new AdNetworkLoader();
                    loaderScreen.loadSplashScreenAdOnMainThread(requestParams, this);
                    break;
                case 2:
                    AdNetworkLoader loaderDirect = new AdNetworkLoader();
                    loaderDirect.goToContentAlliance(requestParams, this);
                    break;
                case 3:
                    AdNetworkLoader loaderBanner = new AdNetworkLoader();
                    loaderBanner.loadBanner(requestParams, this);
                    break;
                case 4:
                    AdNetworkLoader loaderVideo = new AdNetworkLoader();
                    loaderVideo.loadRewardVideo(requestParams, this);
                    break;
                case 5:
                    AdNetworkLoader loaderVideoFull = new AdNetworkLoader();
                    loaderVideoFull.loadFullScreenVideo(requestParams, this);
                    break;
                case 6:
                    AdNetworkLoader loaderMainScreen = new AdNetworkLoader();
                    loaderMainScreen.loadSplashScreenAdDirect(requestParams, this);
                    break;
                case 7:
                    AdNetworkLoader loaderNativeScreen = new AdNetworkLoader();
                    loaderNativeScreen.loadSplashScreenAd(requestParams, this);
                    break;
                case 8:
                    AdNetworkLoader loaderInfo2 = new AdNetworkLoader();
                    loaderInfo2.goToContentAlliance(requestParams, this);
                    break;
                case 11:
                    AdNetworkLoader loaderReward = new AdNetworkLoader();
                    loaderReward.loadInfoFlow2(requestParams, this);
                default:
                    break;
            }
        } else {
            if (LogUtils.isEnabled) {
                LogUtils.d("[AdNetwork][" + "Ks" + "] priority not usable." + "sdkName: requestParams not right.");
            }
            // Reported with a null priority config because none was read from the params; onFailed
            // then clears the request fields.
            onFailed(null, new MeituAdException(-2105, " requestParam bean not right."));
        }
    }

    @Override
    public void on3rdSdkFail(MeituAdException exception) {
        if (LogUtils.isEnabled) {
            LogUtils.d(TextBuilder.start(" [AdNetwork][Ks] failed. on3rdSdkFail  invoked.scheduleState:").append(mScheduleState).toString());
        }
        // A failure that arrives after cancel (state 4) or timeout (state 3) is ignored.
        if (mScheduleState == 2) {
            onFailed(mPriorityConfig, exception);
        }
    }

    @Override
    public void on3rdSdkSucc(IAdnData data) {
        if (LogUtils.isEnabled) {
            LogUtils.d(TextBuilder.start(" [AdNetwork][Ks] succ. on3rdSdkSuccess  invoked.scheduleState:").append(mScheduleState).toString());
        }
        // A success that arrives while the state is not 2 has no active request to receive it, so
        // the ad data is destroyed instead.
        if (mScheduleState == 2) {
            onSuccess(mPriorityConfig, data);
        } else {
            if (LogUtils.isEnabled) {
                LogUtils.d(TextBuilder.start(" [AdNetwork][Ks] succ. on3rdSdkSuccess  scheduleState not right,will call destroy:").append(mScheduleState).toString());
            }
            if (data != null) {
                data.destroy();
            }
        }
    }

    /**
     * Notifies the caller's callback and the monitor of a failure, then clears the per-request
     * fields.
     */
    @Override
    public void onFailed(PriorityConfig priorityConfig, MeituAdException exception) {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.start(" [AdNetwork][Ks] failed. onFailed  invoked.(null == mAdnCallback):"), mAdnCallback == null);
        }
        if (mAdnCallback != null) {
            mAdnCallback.onError(priorityConfig, exception);
        }
        if (mOnMonitorEventListener != null) {
            // Sends monitor code 300 with the exception's message, or with an empty string when
            // the exception is null.
            mOnMonitorEventListener.onLoad3rdSdk(300, exception == null ? "" : exception.getErrorMessage(), "adMobile");
        }
        release();
    }

    /**
     * Delivers loaded ad data to the callback and reports code 200 to the monitor, then clears the
     * per-request fields whether or not a callback was set.
     */
    @Override
    public void onSuccess(PriorityConfig priorityConfig, IAdnData data) {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(TextBuilder.start(" [AdNetwork][Ks] succ. onSuccess  invoked.(null == mAdnCallback):"), mAdnCallback == null);
        }
        if (mAdnCallback != null) {
            // Only the nine kinds that load3rdTemplateAd dispatches deliver the data; any other
            // value skips onLoad3rdSucc.
            switch (mAdKind) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                    mAdnCallback.onLoad3rdSucc(priorityConfig, data);
                    break;
            }
            // Nested inside the callback check, so the 200 monitor report is skipped when no
            // callback is set.
            if (mOnMonitorEventListener != null) {
                mOnMonitorEventListener.onLoad3rdSdk(200, "", "adMobile");
            }
        }
        release();
    }

    /**
     * Collects whichever of phone-state and external-storage write permission are missing. If any
     * are missing, it requests them with request code 1024 and returns false; if none are, it
     * returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        if (!PermissionUtils.checkSelfPermission(MeituAdManager.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionUtils.checkSelfPermission(MeituAdManager.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // 有权限没有通过，需要申请
        if (lackedPermission.size() != 0) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            PermissionUtils.requestPermission(activity, requestPermissions, 1024);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears callback, priority config, monitor and ad kind. mScheduleState and the static
     * mHasInit are kept.
     */
    private void release() {
        if (LogUtils.isEnabled) {
            LogUtils.d("[AdNetwork][" + "Ks" + "] release.");
        }
        this.mAdnCallback = null;
        this.mPriorityConfig = null;
        this.mOnMonitorEventListener = null;
        this.mAdKind = 0;
    }

    @Override
    public void loadNativeAd(AdRequestParams iAdnParams, CustomAdListener customAdListener) {
    }

    /**
     * Whether an ad may show for this position is decided entirely by AdGate.
     */
    @Override
    public boolean canShowAd(String posId) {
        return AdGate.getInstance().canShowAd(posId);
    }

    /**
     * Moves the state to 4 so later SDK results are ignored or destroyed. It reports the given
     * code and message to the monitor, but the caller's callback is not invoked.
     */
    @Override
    public void cancel(int code, String msg) {
        if (LogUtils.isEnabled) {
            LogUtils.d("[AdNetwork][" + "Ks" + "] cancel.code：" + code + ",msg:" + msg);
        }
        mScheduleState = 4;
        if (mOnMonitorEventListener != null) {
            mOnMonitorEventListener.onLoad3rdSdk(code, msg, "adMobile");
        }
        release();
    }

    /**
     * Moves the state to 3 so late results are ignored or destroyed, and reports code 400 with
     * message "timeout" to the monitor; the callback is not invoked.
     */
    @Override
    public void onTimeout() {
        if (LogUtils.isEnabled) {
            LogUtils.d("  [AdNetwork][" + "Ks" + "] priority not usable." + "sdkName: requestParams not right.");
        }
        mScheduleState = 3;
        if (mOnMonitorEventListener != null) {
            mOnMonitorEventListener.onLoad3rdSdk(400, "timeout", "adMobile");
        }
        release();
    }

    /**
     * No work is done here; initialization happens in initInChinaLater, and this always returns 0.
     */
    @Override
    public int init(AdInitParams initParams) {
        return 0;
    }

    /**
     * Must run before load3rdTemplateAd, whose mHasInit check drops requests until then. The
     * ADSuyi SDK is started with cataAppId and the Ks SDK with kuaiAppID.
     */
    @Override
    public void initInChinaLater(final String cataAppId, String kuaiAppID, Application app) {

        ADSuyiSdk.getInstance().init(app,
                new ADSuyiInitConfig.Builder()
                        .appId(cataAppId)
                        .debug(false)// 设置调试模式
                        .agreePrivacyStrategy(true)// 用户是否同意获取权限
                        .isCanUseOaid(true)// OAID
                        .isCanUseWifiState(true)// WIFI状态
                        .isCanUseLocation(true)// 定位
                        .isCanUsePhoneState(true)// 手机状态
                        // 是否过滤敏感信息
                        .filterThirdQuestion(true)
                        .build());
        Log.d(TAG, "initInChinaLater: AdMobile init finish");
        // Set after the ADSuyi init and again after the Ks init.
        mHasInit = true;

        /**
         * kuai初始化
         */
        SdkConfig config = new SdkConfig.Builder().appId(kuaiAppID)
                .appName("AR测量小助手").showNotification(true)
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                // 设置日志输出方式，建议设置成动态开关的形式，方便上线后在release包中查看调试日志信息
                .debug(false).build();
        KsAdSDK.init(app, config);
        KsAdSDK.setThemeMode(1);
        mHasInit = true;
    }

    @Override
    public boolean isInChina() {
        return true;
    }

    @Override
    public boolean hasInit() {
        return mHasInit;
    }

    /**
     * This adapter supplies no report bean and always returns null.
     */
    @Override
    public OnMonitEventListener getReportBean() {
        return null;
    }

    /**
     * Returns whatever AdGate.initOaid produces for the application.
     */
    @Override
    public String getSuyiPackageName(Application application) {
        return AdGate.getInstance().initOaid(application);
    }
}
