/*
 * Collects log data for splash, banner and native ads, sends it, and later sends each ad's
 * material once per report key. reportSuyiAdLog has a collector built for the ad; its result
 * callback caches the info under ad.getKey() and posts the log through reporter.
 * reportSuyiAdMaterial reads that cache, so it does nothing for an ad whose log was not cached
 * first. It marks the report key as used, asks the reporter to check the material and uploads it
 * only when the check answers "0". getInstance lazily creates one shared instance.
 */
package cn.zalretro.materialutil;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.materialutil.collector.AdLogReporter;
import cn.zalretro.materialutil.collector.AdLogReporterFactory;
import cn.zalretro.materialutil.reporter.DefaultMaterialReporter;
import cn.zalretro.materialutil.reporter.MaterialReporter;
import cn.zalretro.materialutil.bean.MaterialReportInfo;
import cn.zalretro.materialutil.net.callback.MaterialResponseCallback;
import cn.zalretro.materialutil.util.ReportCache;
import cn.zalretro.materialutil.util.ReportEnabledChecker;
import cn.zalretro.materialutil.util.ReportLog;
import cn.zalretro.materialutil.listener.AdLogResultListener;
import cn.zalretro.materialutil.listener.OnSuyiAdLogReportListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialReportManager implements ADSuyiAdapterIniter {

    /**
     * Returned as a list by getSupportADSuyiSdkVersions.
     */
    public static final String[] SUPPORTED_SDK_VERSIONS = {"3.3.2.08201"};

    public final String platformCode;

    /**
     * 线程切换
     */
    public final Handler handler;
    /**
     * Shared instance created on the first getInstance call.
     */
    public static MaterialReportManager instance;
    public MaterialReporter reporter;
    /**
     * Collected log info keyed by ad.getKey(); filled by cacheAndReport and read by
     * reportSuyiAdMaterial.
     */
    public final ReportCache<String, MaterialReportInfo> reportDataMap;
    /**
     * Report keys whose material has already gone to the check; a second call with the same key
     * returns early.
     */
    public final List<String> reportedKeys;

    public MaterialReportManager() {
        // Bound to the main looper and passed to each MaterialResponseCallback.
        handler = new Handler(Looper.getMainLooper());
        reportDataMap = new ReportCache<>();
        reportedKeys = new ArrayList<>();
        platformCode = "0";
        reporter = new DefaultMaterialReporter();
    }

    public static MaterialReportManager getInstance() {
        if (instance == null) {
            synchronized (MaterialReportManager.class) {
                if (instance == null) instance = new MaterialReportManager();
            }
        }
        return instance;
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.4.08191";
    }

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(SUPPORTED_SDK_VERSIONS);
    }

    @Override
    public boolean inited() {
        // Always reports ready; init does nothing and getSuyiAdapterLoader returns null, so this
        // class supplies no ad loader.
        return true;
    }

    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {

    }

    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String posId) {
        return null;
    }

    public void reportSuyiAdLog(final ADSuyiAd ad, final String posId, final String posScene, final OnSuyiAdLogReportListener listener) {
        reportSuyiAdLog(ad, posId, posScene, listener, null, null);
    }

    public void reportSuyiAdLog(final ADSuyiAd ad, final String posId, final String posScene, final OnSuyiAdLogReportListener reportListener, final View clickView) {
        reportSuyiAdLog(ad, posId, posScene, reportListener, clickView, null);
    }

    /**
     * The full form that the other overloads delegate to, with clickView or adContentUrl passed as
     * null when not given.
     */
    public void reportSuyiAdLog(final ADSuyiAd ad, final String posId, final String posScene, final OnSuyiAdLogReportListener reportListener, final View clickView, final String adContentUrl) {

        try {
            if (!ReportEnabledChecker.isEnabled()) {
                return;
            }

            if (isUnsupportedAd(ad)) {
                return;
            }

            // The factory may return null for an ad it cannot collect from; then nothing is
            // reported.
            AdLogReporter reporter = AdLogReporterFactory.create(ad, clickView);
            if (reporter == null) return;
            reporter.collect(ad, posId, new AdLogResultListener() {
                @Override
                public void onResult(MaterialReportInfo adLogReportInfo) {
                    if (adLogReportInfo != null) {
                        // Only banner ads use adContentUrl, and only when the collected info has
                        // no content URL of its own; a collected URL is kept.
                        if (ad instanceof ADSuyiBannerAd) {
                            if (!TextUtils.isEmpty(adContentUrl)) {
                                if (TextUtils.isEmpty(adLogReportInfo.getContentUrl())) {
                                    adLogReportInfo.setContentUrl(adContentUrl);
                                }
                            }
                        }
                        cacheAndReport(ad, posId, posScene, adLogReportInfo);
                        // The listener is called after cacheAndReport even if that skipped the
                        // info for lacking a report key; a null result calls neither.
                        if (reportListener != null) reportListener.onAdLogReportFinish();
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * 是否为不支持的类型（仅支持：三个广告位）
     */
    private boolean isUnsupportedAd(ADSuyiAd ad) {
        // Null fails every instanceof test and so counts as unsupported.
        if (ad instanceof ADSuyiSplashAd) {
            return false;
        } else if (ad instanceof ADSuyiBannerAd) {
            return false;
        } else if (ad instanceof ADSuyiNativeAd) {
            return false;
        }
        return true;
    }

    public void reportSuyiAdLog(ADSuyiAd ad, String posId, String posScene, OnSuyiAdLogReportListener reportListener, String adContentUrl) {
        reportSuyiAdLog(ad, posId, posScene, reportListener, null, adContentUrl);
    }

    /**
     * 上报素材数据，先检查是否需要上报
     */
    public void reportSuyiAdMaterial(ADSuyiAd ad, String posId) {
        try {
            if (!ReportEnabledChecker.isEnabled()) return;
            if (isUnsupportedAd(ad)) return;
            // Needs reportSuyiAdLog to have cached info for this ad first; otherwise the method
            // returns without reporting.
            final MaterialReportInfo info = reportDataMap.get(ad.getKey());
            if (info == null) return;
            String reportKey = info.getReportKey();
            if (reportedKeys.contains(reportKey)) {
                return;
            }

            // Marked before the asynchronous check, so later calls for this key are ignored
            // whatever the check returns.
            reportedKeys.add(reportKey);

            reporter.checkMaterial(ad.getAdType(), info, new MaterialResponseCallback(handler) {
                @Override
                public void onSuccess(JSONObject response) {
                    ReportLog.log("check onSuccess result：" + response);
                    try {
                        String data = response.getString("data");
                        // Only a data value of "0" triggers the upload; any other value uploads
                        // nothing, and a missing data field throws JSONException, which is caught
                        // here.
                        if ("0".equals(data)) {
                            reporter.reportMaterial(ad.getAdType(), info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });

        } catch (Exception e) {
        }
    }

    private void cacheAndReport(ADSuyiAd ad, String posId, String posScene, MaterialReportInfo adLogReportInfo) {
        // Info without a report key is neither cached nor logged, so reportSuyiAdMaterial can
        // never find it.
        if (TextUtils.isEmpty(adLogReportInfo.getReportKey())) {
            return;
        }
        reportDataMap.put(ad.getKey(), adLogReportInfo);
        String reportUrl = adLogReportInfo.getContentUrl();
        // A content URL, when present, travels in the extras map; otherwise extras is null.
        if (TextUtils.isEmpty(reportUrl)) {
            reporter.reportLog(ad.getAdType(), posId, posScene, adLogReportInfo.getReportData(), null, ad.getKey());
        } else {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("257bff4af80142dd99825bd9b6709c30", reportUrl);
            reporter.reportLog(ad.getAdType(), posId, posScene, adLogReportInfo.getReportData(), extras, ad.getKey());
        }

    }

}
