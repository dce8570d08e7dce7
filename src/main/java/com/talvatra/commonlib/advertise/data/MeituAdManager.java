/*
 * Static entry point that stores the SDK start-up parameters, starts the SDK and answers
 * per-network queries from those parameters. init must run first: it records the context and
 * params that the queries and getters read, and only a completed init lets getMtAdTemplate return
 * the shared template. The queries map each configured Initial entry's sdk name to an adapter
 * class name, ask AdNetworkFactory for an IAdn, and use the entry whose isInChina matches the
 * caller's isChinaSdk.
 */
package com.talvatra.commonlib.advertise.data;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.ads.thirdsdk.ThirdAdInitializer;
import app.ad.loader.AdTemplateImpl;
import app.lorveno.AdSettings;
import app.lorveno.LocationHelper;
import app.common.AdNetworkFactory;
import app.common.Preconditions;
import ad.tracking.ActivationMonitor;
import sdk.startup.SdkBootstrap;
import sdk.startup.SdkConfig2;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.bean.MTSdkInitParams;
import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.core.MeituAdTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class MeituAdManager {
    private final static String TAG = "MeituAdManager";
    /**
     * Set by init to the context from the params and null before that; getApplicationContext
     * returns it.
     */
    public static Context mContext;
    /**
     * Built when the class loads; every successful getMtAdTemplate call returns this one instance.
     */
    private final static MeituAdTemplate M_MEITU_AD_TEMPLATE = new AdTemplateImpl();
    private static MTSdkInitParams sParams;
    /**
     * Becomes true only after SdkBootstrap.init returns, and nothing here sets it back to false.
     */
    private static boolean mIsInited = false;

    public static void init(MTSdkInitParams bean) {
        if (bean == null) {
            LogUtils.d("init bean can not be null.");
            return;
        }
        // Context and params are stored before the checks below, so a failing check leaves them
        // set while mIsInited stays false, and canShowAd can still read sParams.
        MeituAdManager.mContext = bean.getContext();
        MeituAdManager.sParams = bean;
        // Objects.requireNonNull throws NullPointerException with this message when the context is
        // null.
        Objects.requireNonNull(bean.getContext(), "Context must not be null.");
        Preconditions.checkNotEmptyWithMessage(bean.getAuthId(), "authId must not be null.");
        Preconditions.checkNotEmptyWithMessage(bean.getAppKey(), "appKey must not be null or empty.");
        Preconditions.checkNotEmptyWithMessage(bean.getAppSecret(), "appSecret must not be null or empty.");
        SdkBootstrap.init(
               bean.getContext(),
               bean.getAuthId(),
               bean.getAppKey(),
               bean.getAppSecret(),
               bean.getSdkParams(),
               bean.getInitListener());
        mIsInited = true;
    }

    public static void setWholeLogEnable(boolean enable) {
        LogUtils.setEnableLog(enable);
    }

    public static void setLocationEnable(boolean enable) {
        LocationHelper.setEnabled(enable);
    }

    public static void setLogEnable(boolean enable) {
        LogUtils.enableFlow(enable);
    }

    public static void setChannel(String channel){
        SdkConfig2.getInstance().setToken(channel);
    }

    public static void reportActivation(String channel,String appKey,String package_name) {
        LogUtils.d("ActivationLinkMonitor", "is_activated::  " + AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).isActivated());
        // Once the stored settings report activation, no request is sent again.
        if (AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).isActivated()) {
            return;
        }
        ActivationMonitor activationLinkMonitor = new ActivationMonitor(channel,appKey,package_name);
        activationLinkMonitor.sendRequest();
    }

    public static void reportActivation(String appKey,String package_name) {
        reportActivation("",appKey,package_name);
    }

    /**
     * Returns false when there are no params, on Huawei-branded devices, or when no sdk is
     * configured. Otherwise the first entry whose adapter matches isChinaSdk decides, even if its
     * answer is false. For example, with entries A (isInChina false) and B (isInChina true) and
     * isChinaSdk true, A is skipped, B.canShowAd(posId) is returned, and later entries are never
     * asked.
     */
    public static boolean canShowAd(boolean isChinaSdk,String posId){
        if (sParams == null){
            Log.d(TAG, "getShowAd: sParams == null");
            return false;
        }
        if (isHuaWei()){
            return false;
        }
        ArrayList<Initial> initialManager = sParams.getSdkParams();
        if (CollectionUtils.isEmpty(initialManager)) {
            if (LogUtils.isEnabled) {
                LogUtils.e("initialMap is null. so return ");
            }
            return false;
        }

        if (LogUtils.isEnabled) {
            LogUtils.d("initThirdSdk .");
        }

        for (Initial initial : initialManager) {
            IAdn adnInstance = AdNetworkFactory
                    .createAdNetwork(ThirdAdInitializer.getAdapterClassName(initial.getSdkName()));
            if (adnInstance != null && adnInstance.isInChina() == isChinaSdk) {
                return adnInstance.canShowAd(posId);
            }
        }
        return false;
    }

    public static String getSuyiPackageName(Application application,boolean isChinaSdk){
        if (sParams == null){
            Log.d(TAG, "getSuyiPackageName: sParams == null");
            return null;
        }
        ArrayList<Initial> initialManager = sParams.getSdkParams();
        if (CollectionUtils.isEmpty(initialManager)) {
            if (LogUtils.isEnabled) {
                LogUtils.e("initialMap is null. so return ");
            }
            return null;
        }

        if (LogUtils.isEnabled) {
            LogUtils.d("initThirdSdk .");
        }

        // only the first configured sdk is checked
        Iterator<Initial> iterator = initialManager.iterator();
        // For example, if the first entry is a non-China network and isChinaSdk is true, the
        // result is null even when a later entry would match.
        if (iterator.hasNext()) {
            IAdn adnInstance = AdNetworkFactory
                    .createAdNetwork(ThirdAdInitializer.getAdapterClassName(iterator.next().getSdkName()));
            if (adnInstance != null && adnInstance.isInChina() == isChinaSdk) {
                return adnInstance.getSuyiPackageName(application);
            }
        }
        return null;
    }

    /**
     * Null until init has finished, so early callers must handle null.
     */
    public static MeituAdTemplate getMtAdTemplate() {
        if (!mIsInited) {
            if (LogUtils.isEnabled) {
                LogUtils.d("not inited ,so return null.");
            }
            return null;
        }
        return M_MEITU_AD_TEMPLATE;
    }

    public static MTSdkInitParams getParams(){
        return sParams;
    }

    /**
     * Returns whatever context init received, without converting it to the application context.
     */
    public static Context getApplicationContext() {
        return mContext;
    }

    private static boolean isHuaWei() {
        String deviceName = Build.BRAND;
        // The comparison ignores case, so "HUAWEI" and "Huawei" both match; a null brand counts as
        // not Huawei.
        if (deviceName != null && deviceName.equalsIgnoreCase("huawei")) {
            // huawei device
            return true;
        } else {
            // normal device
            return false;
        }
    }
}
