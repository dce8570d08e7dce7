/*
 * Builds and sends one encrypted, signed POST. run merges device details into the caller's params,
 * using a short set for the first init request and a full set otherwise. It encrypts the JSON body
 * with a fresh nonce and builds headers that carry the encrypted nonce, a timestamp and a second
 * nonce. It then signs the sorted headers, the sorted extraParams query and the body, adds the
 * signature and a few unsigned headers, posts through the AsyncRequestExecutor client and clears
 * the parameter maps. Early returns skip both the request and the callback.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import ad.support.NetworkUtils;
import ad.support.ScreenUtils;

import com.calrizo.biz.utils.CalrizoNativeDetiveUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import common.DeviceInfo;
import common.MachineInfo;
import common.TimeProvider;
import common.UserAgentManager;

import org.json.JSONObject;

import crypto.KeyEncryptor;
import crypto.UrlUtils;

import device.BatteryUtils;
import device.CpuUtils;
import device.MemoryUtils;
import device.NonceGenerator;
import device.RomInfo;
import device.SignUtils;
import device.StorageUtils;
import device.TimeZoneUtils;

import executor.ConfigStore;

import result.ResultCallback;

import sdkcore.SdkCore;

public class RequestTask implements Runnable {

    public final String url;
    /**
     * The caller's map itself: run writes device values into it and clears it after posting.
     */
    public Map<String, Object> params;
    public Map<String, Object> extraParams;
    public final ResultCallback callback;

    /**
     * Sorts by key and joins the pairs as key=value with "&". For example, {b=2, a=1} gives
     * "a=1&b=2", and null or empty input gives "". A null value appears as the text "null".
     */
    public static String buildQueryString(Map<String, Object> params) {
        if (params == null) {
            return "";
        }

        Map<String, Object> sortedParams = new TreeMap<>();                  // 参数需要按key排序
        sortedParams.putAll(params);
        StringBuffer query = new StringBuffer();

        Set<Map.Entry<String, Object>> entrys = sortedParams.entrySet();
        for (Map.Entry<String, Object> entry : entrys) {
            query.append(entry.getKey() + "=" + entry.getValue());
            query.append("&");
        }
        String q = query.toString();
        if (q.endsWith("&")) {
            q = q.substring(0, q.lastIndexOf("&"));
        }
        return q;
    }

    /**
     * The signed text is sortedHeaders + "::" + query + "|" + the third argument, digested by
     * SignUtils and upper-cased; a null digest yields null. run passes the encrypted body as that
     * third argument.
     */
    public final String sign(Map<String, String> headers, String query, String encryption) {
        StringBuffer paramBuilder = new StringBuffer();
        paramBuilder.append(buildSortedQuery(headers))
                .append("::")
                .append(query)
                .append("|")
                .append(encryption);
        String sign = SignUtils.digest(paramBuilder.toString());
        return sign == null ? null : sign.toUpperCase();
    }

    /**
     * 加密签名排序过滤
     */
    public final String buildSortedQuery(Map<String, String> params) {
        Map<String, String> sortedParams = new TreeMap<String, String>();
        if (params != null) {
            sortedParams.putAll(params);
        }

        StringBuilder query = new StringBuilder();
        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Pairs with a null value are left out, so a header such as a missing app id is still
            // sent but is not signed. Each kept pair gets a leading "&" and the first one is
            // stripped below; for example, {x-tm-ts=100, x-tm-once=n} gives
            // "x-tm-once=n&x-tm-ts=100".
            if (key != null && value != null) {
                query.append("&");
                query.append(key);
                query.append("=");
                query.append(value);
            }
        }
        String q = query.toString();
        q = q.replaceFirst("&", "");
        return q;
    }

    /**
     * 构建业务相关的公共信息
     */
    public final Map<String, Object> buildDeviceParams() {
        Map<String, Object> jsonObject = new HashMap<>(14);
        String appId = SdkCore.getInstance().getAppId();
        Context context = SdkCore.getInstance().getContext();
        // With an empty app id or no context, the map stays empty and run sends only the caller's
        // own parameters.
        if (!TextUtils.isEmpty(appId) && null != context) {
            // 1:安卓设备
            jsonObject.put("os", "1");
            // 应用包名
            jsonObject.put("packageName", NetworkUtils.getPackageName(context));
            // 应用版本
            jsonObject.put("appVersion", NetworkUtils.getAppVersion(context));
            // 系统版本
            jsonObject.put("osVersion", DeviceInfo.getInstance().getOsVersion());
            jsonObject.put("machine", MachineInfo.getInstance().getMachine(context));
            // 安卓id
            jsonObject.put("androidId", DeviceInfo.getInstance().getAndroidId(context));
            // 系统唯一标识
            jsonObject.put("oaid", DeviceInfo.getInstance().getOaid());
            // IMEI
            jsonObject.put("imei", DeviceInfo.getInstance().getImei(context));
            // MAC 地址：
            jsonObject.put("mac", DeviceInfo.getInstance().getMac(context));
            // 联网状态
            jsonObject.put("network", DeviceInfo.getInstance().getNetwork(context));
            // 设备厂商
            jsonObject.put("vendor", DeviceInfo.getInstance().getVendor());
            // 设备型号
            jsonObject.put("modelNo", DeviceInfo.getInstance().getModel());
            // 经度
            jsonObject.put("longitude", DeviceInfo.getInstance().getLongitude(context));
            // 纬度
            jsonObject.put("latitude", DeviceInfo.getInstance().getLatitude(context));
            // 屏幕宽度
            jsonObject.put("screenWidth", ScreenUtils.getScreenWidth());
            // 屏幕高度
            jsonObject.put("screenHeight", ScreenUtils.getScreenHeight());
            // 像素密度
            jsonObject.put("ppi", ScreenUtils.getDensityDpi());
            // 设备类型
            jsonObject.put("deviceType", DeviceInfo.getInstance().getDeviceType(context));
            // 设备名称
            jsonObject.put("phoneName", DeviceInfo.getInstance().getVendor());
            // 电池状态
            jsonObject.put("batteryStatus", BatteryUtils.getBatteryStatus(SdkCore.getInstance().getContext()));
            // 电量
            jsonObject.put("batteryPower", BatteryUtils.getBatteryPower(SdkCore.getInstance().getContext()));
            // 存储容量
            jsonObject.put("diskSize", StorageUtils.getTotalStorageSize());
            // 内存容量，RAM
            jsonObject.put("memorySize", MemoryUtils.getMemorySize(SdkCore.getInstance().getContext()));
            // cpu 核数
            jsonObject.put("cpuNumber", CpuUtils.getCpuCount());
            // cpu 频率
            jsonObject.put("cpuFrequency", CpuUtils.getCpuFrequency());
            // OS 开机标识
            String byOsBootMark = CalrizoNativeDetiveUtil.c().a();
            // Both marks are added only when non-empty, so these keys can be missing from the
            // body.
            if (!TextUtils.isEmpty(byOsBootMark)) {
                jsonObject.put("osBootMark", byOsBootMark);
            }
            // OS 更新标识
            String byOsUpdateMark = CalrizoNativeDetiveUtil.b_2.a().b();
            if (!TextUtils.isEmpty(byOsUpdateMark)) {
                jsonObject.put("osUpdateMark", byOsUpdateMark);
            }
            // android API Level
            jsonObject.put("androidApiLevel", android.os.Build.VERSION.SDK_INT);
            // 开机时长，单位：秒
            jsonObject.put("osElapseTime", SystemClock.elapsedRealtime() / 1000);
            // VAID
            jsonObject.put("vaid", DeviceInfo.getInstance().getVaid());


            // Language and time zone are also in the init set; the store, HMS, HarmonyOS and OS UI
            // versions are sent only in this full set.
            jsonObject.put("language", getLanguage());//系统语言
            jsonObject.put("timeZone", TimeZoneUtils.getTimeZone());//系统时区
            jsonObject.put("storeVersion", RomInfo.getStoreVersion(context));//应用市场版本号
            jsonObject.put("hmsVersion", RomInfo.getHmsVersion(context));//Hms版本号
            jsonObject.put("harmonyOsVer", RomInfo.getHarmonyOsVersion());//HarmonyOS版本号
            jsonObject.put("osUiVersion", RomInfo.getOsUiVersion());//OS UI版本

            // ip_v6 comes from ConfigStore and is sent in both parameter sets.
            jsonObject.put("ip_v6", ConfigStore.getInstance().getIpv6());

        }
        return jsonObject;
    }

    /**
     * 构建请求头
     */
    public final Map<String, String> buildHeaders(String signature) {
        // Built before signing, so all five headers are covered by the signature. x-tm-st carries
        // the encrypted nonce from run, and x-tm-once a second NonceGenerator value.
        Map<String, String> headers = new HashMap<>(5);
        headers.put("x-tm-sdk-appid", SdkCore.getInstance().getAppId());
        headers.put("x-tm-sdk-version", SdkCore.getInstance().getVersion());
        headers.put("x-tm-st", signature);
        long timestamp = TimeProvider.InstanceHolder.getInstance().getTimestamp();
        headers.put("x-tm-ts", timestamp + "");
        headers.put("x-tm-once", NonceGenerator.generate(32));
        return headers;
    }


    public RequestTask(String url, Map<String, Object> params, Map<String, Object> extraParams, ResultCallback callback) {
        this.url = url;
        // A null params becomes a new map because run writes into it; a map that is passed in is
        // used as it is and later cleared.
        this.params = params == null ? new HashMap<String, Object>(1) : params;
        this.extraParams = extraParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (url == null) {
                return;
            }

            boolean initApiFirstRequest = false;//是否是初始化接口首次发起请求

            // Only a Boolean value works here; any other value, or null, throws, and the catch
            // ends the task. The flag itself stays in params and is sent in the body.
            if (params.containsKey("initApiFirstRequest")) {
                initApiFirstRequest = (boolean) params.get("initApiFirstRequest");
            }

            if (initApiFirstRequest) {//初始化Api首次请求使用精简参数，UA值为空
                // putAll lets device values replace caller entries that share a key.
                params.putAll(buildInitParams());
            } else {
                params.putAll(buildDeviceParams());
            }

            // Despite its name, this holds a NonceGenerator value. It keys the body encryption
            // and, after KeyEncryptor, travels in x-tm-st.
            String timeStamp = NonceGenerator.generate(32);

            // 加密
            String body = UrlUtils.encrypt(new JSONObject(params).toString(), timeStamp);
            // An empty body or a null encrypted nonce ends the task with no request and no
            // callback.
            if (TextUtils.isEmpty(body)) {
                return;
            }

            final String encryption = KeyEncryptor.encrypt(timeStamp);
            if (encryption == null) {
                return;
            }

            Map<String, String> headers = buildHeaders(encryption);
            // Signing happens before x-tm-sign, the response-format header and User-Agent are
            // added, so those three headers are not covered by the signature.
            String sign = sign(headers, buildQueryString(extraParams), body);
            headers.put("x-tm-sign", sign);
            /*接口返回新返回体标识*/
            headers.put("CIBA_RESPONSE_HEADER", "1");
            /*初始化首次请求使用空UA，其余请求填充UA*/
            headers.put("User-Agent", initApiFirstRequest ? "" : UserAgentManager.getInstance().getUserAgent());

            // Without a client, the request is dropped and the callback is never called.
            if (AsyncRequestExecutor.getInstance().getClient() != null) {
                AsyncRequestExecutor.getInstance().getClient().postBody(url, body, headers, callback);
            }

            // Reached only on the normal path; the early returns leave both maps as they were.
            clearReferences();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化接口首次请求的参数
    public final Map<String, Object> buildInitParams() {
        // A shorter set than buildDeviceParams, with no location, screen, battery, storage,
        // memory, CPU, ROM, VAID or mark fields; it uses the same app id and context guard.
        Map<String, Object> jsonObject = new HashMap<>();
        String appId = SdkCore.getInstance().getAppId();
        Context context = SdkCore.getInstance().getContext();

        if (!TextUtils.isEmpty(appId) && null != context) {

            jsonObject.put("os", "1");//1:安卓设备
            // 应用包名
            jsonObject.put("packageName", NetworkUtils.getPackageName(context));
            // 应用版本
            jsonObject.put("appVersion", NetworkUtils.getAppVersion(context));
            // 系统版本
            jsonObject.put("osVersion", DeviceInfo.getInstance().getOsVersion());
            jsonObject.put("machine", MachineInfo.getInstance().getMachine(context));
            // 安卓id
            jsonObject.put("androidId", DeviceInfo.getInstance().getAndroidId(context));
            // 系统唯一标识
            jsonObject.put("oaid", DeviceInfo.getInstance().getOaid());
            // IMEI
            jsonObject.put("imei", DeviceInfo.getInstance().getImei(context));
            // MAC 地址：
            jsonObject.put("mac", DeviceInfo.getInstance().getMac(context));
            // 联网状态
            jsonObject.put("network", DeviceInfo.getInstance().getNetwork(context));
            // 设备厂商
            jsonObject.put("vendor", DeviceInfo.getInstance().getVendor());
            // 设备型号
            jsonObject.put("modelNo", DeviceInfo.getInstance().getModel());
            // 设备类型
            jsonObject.put("deviceType", DeviceInfo.getInstance().getDeviceType(context));
            // 设备名称
            jsonObject.put("phoneName", DeviceInfo.getInstance().getVendor());
            // android API Level
            jsonObject.put("androidApiLevel", android.os.Build.VERSION.SDK_INT);
            // 开机时长，单位：秒
            jsonObject.put("osElapseTime", SystemClock.elapsedRealtime() / 1000);

            //所属用户语言
            jsonObject.put("language", getLanguage());
            //所属系统时区
            jsonObject.put("timeZone", TimeZoneUtils.getTimeZone());

            jsonObject.put("ip_v6", ConfigStore.getInstance().getIpv6());

        }
        return jsonObject;
    }

    ///获取系统当前语言
    public final String getLanguage() {
        Locale locale;
        // On API 24 and above, the first locale of the system configuration is used, and an empty
        // list returns "". Older versions use Locale.getDefault(). Only the language code, such as
        // "en", is returned.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            if (localeList.size() <= 0) return "";
            locale = localeList.get(0);
        } else {
            locale = Locale.getDefault();
        }

        return locale.getLanguage();
    }

    //清理参数引用
    public final void clearReferences() {
        // This also empties the caller's maps, because both were stored by reference.
        if (params != null) {
            params.clear();
            params = null;
        }

        if (extraParams != null) {
            extraParams.clear();
            extraParams = null;
        }

    }
}
