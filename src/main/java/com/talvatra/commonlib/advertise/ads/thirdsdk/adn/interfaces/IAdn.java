/*
 * Contract each third-party ad-network adapter fulfils: initialisation (immediate, or deferred
 * with an SDK name, package and Application) and readiness checks, two load paths, notifications
 * for SDK success or failure and for per-PriorityConfig success, failure or timeout, cancellation
 * with a result code and message, and access to the monitoring listener.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces;

import android.app.Application;

import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdInitParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.analyze.OnMonitEventListener;
import com.talvatra.commonlib.advertise.data.callback.CustomAdListener;

public interface IAdn {

    int init(AdInitParams params);
    void initInChinaLater(String sdkName,String sdkPackageName, Application application);

    String getSuyiPackageName(Application application);

    boolean isInChina();
    boolean hasInit();
    boolean canShowAd(String priorityIp);

    /**
     * Template loads report back through IAdnCallback and native loads through CustomAdListener,
     * so the two paths deliver results through different types.
     */
    void load3rdTemplateAd(AdRequestParams params, IAdnCallback callback);
    void loadNativeAd(AdRequestParams params, CustomAdListener listener);

    void on3rdSdkSucc(IAdnData adnData);
    void on3rdSdkFail(MeituAdException exception);

    void onFailed(PriorityConfig priorityConfig, MeituAdException exception);

    void onSuccess(PriorityConfig priorityConfig,IAdnData adnData);

    void onTimeout();

    OnMonitEventListener getReportBean();

    void cancel(int resultCode, String msg);
}
