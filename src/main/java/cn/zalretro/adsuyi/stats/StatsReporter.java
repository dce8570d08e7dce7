/*
 * Sends startup, init and error reports through the shared RequestClient. Only the first init
 * report, or the next one after setInitFirstRequest(true), carries INIT_FIRST_REQUEST; later init
 * reports send null params. Error reports wrap one JSON object of app and device details in an
 * array serialized to text.
 */
package cn.zalretro.adsuyi.stats;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.internal.net.RequestClient;
import cn.zalretro.adsuyi.internal.net.callback.ReportCallback;
import cn.zalretro.adsuyi.internal.device.DeviceInfo;
import cn.zalretro.adsuyi.internal.util.TimeUtil;
import cn.zalretro.adsuyi.util.ADSuyiPackageUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsReporter {
    /**
     * Public, static and mutable; it starts true so the first init report marks itself.
     */
    public static boolean initFirstRequest = true;

    public static void sendStartupReport() {
        RequestClient.getInstance().send(ReportType.STARTUP, null, null);
    }

    public static void sendInitReport(ReportCallback reportCallback) {
        HashMap<String, Object> params = null;
        if(initFirstRequest) {
            // Cleared before sending, so a second call always sends null params regardless of how
            // the first send ends.
            setInitFirstRequest(false);
            params = new HashMap<>();
            params.put("INIT_FIRST_REQUEST", true);
        }
        RequestClient.getInstance().send(ReportType.INIT, params, reportCallback);
    }

    public static void sendErrorReport(String msg) {
        Context context = ADSuyiSdk.getInstance().getContext();
        // Without a context no error report is built or sent.
        if (context == null) {
            return;
        }
        // Any exception while building or sending the report is swallowed, so sendErrorReport
        // never throws to its caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sdkVersion", "3.7.0.12211");
            jsonObject.put("appVersion", ADSuyiPackageUtil.getAppVersion(context));
            jsonObject.put("osVersion", DeviceInfo.getInstance().getOsVersion());
            jsonObject.put("network", DeviceInfo.getInstance().getNetworkType(context));
            jsonObject.put("time", TimeUtil.getCurrentTime());
            jsonObject.put("detail", msg);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            HashMap<String, Object> params = new HashMap<>();
            // The value is the array's text form, a single-element array such as
            // [{"sdkVersion":...}].
            params.put("items", jsonArray.toString());
            RequestClient.getInstance().send(ReportType.ERROR, params, null);
        } catch (Exception ignored) {
        }
    }

    public static void setInitFirstRequest(boolean initFirstRequest) {
        StatsReporter.initFirstRequest = initFirstRequest;
    }
}
