/*
 * Substitutes placeholder macros in tracking URLs with device and request values. The hashed IMEI,
 * Android ID and MAC, the OAID and the device model without spaces are computed once, when the
 * class loads. The remote IP is read from AdSettings on each call. replaceMacros fills the full
 * set of macros, while replaceTimestamp fills only __TIMESTAMP__ with a timestamp given by the
 * caller.
 */
package ad.tracking;

import android.os.Build;
import android.text.TextUtils;

import app.ads.adsuyi.AdGate;
import app.lorveno.AdSettings;
import app.common.DeviceUtils;
import app.common.HashUtils;
import app.common.NetworkUtils;
import sdk.startup.SdkConfig2;

public class UrlMacros {

    public static final String EMPTY_MACRO_A = "__OS__";
    public static final String IMEI_MACRO = "__IMEI__";
    public static final String MAC_MACRO = "__MAC__";
    public static final String ANDROID_ID_MACRO = "__ANDROIDID__";
    public static final String TERM_MACRO = "__TERM__";
    public static final String TIMESTAMP_MACRO = "__TIMESTAMP__";
    public static final String EMPTY_MACRO_B = "__OAID__";
    public static final String EMPTY_MACRO_C = "__TS__";
    public static final String REQUEST_ID_MACRO = "__REQUESTID__";
    public static final String ADID_MACRO = "__ADID__";
    public static final String IDEA_ID_MACRO = "__IDEAID__";
    public static final String EMPTY_MACRO_D = "__IP__";
    public static final String EMPTY_MACRO_E = "";
    /**
     * Value put in place of __OS__.
     */
    public static String defaultValue = "0";
    /**
     * Static initializers run once at class load, so SdkConfig2 must already hold the app context
     * before this class is first used.
     */
    public static String imeiHash = HashUtils.hash(DeviceUtils.getImei(SdkConfig2.getInstance().getAppContext()));
    public static String androidIdHash = HashUtils.hash(DeviceUtils.getAndroidId(SdkConfig2.getInstance().getAppContext()));
    public static String deviceModel;
    public static String macHash;
    public static String oaidValue = AdGate.getInstance().getOaid();

    static {
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            // Spaces are removed, for example "A B 1" becomes "AB1"; an empty model leaves
            // deviceModel null.
            deviceModel = model.replace(" ", "");
        }
        String mac = NetworkUtils.getMacAddress();
        // The MAC is upper-cased and its colons removed before hashing, for example "aa:bb"
        // becomes "AABB"; hash is called even when the MAC is empty.
        if (!TextUtils.isEmpty(mac)) mac = mac.toUpperCase().replace(":", "");
        macHash = HashUtils.hash(mac);
    }

    public static String replaceMacros(String url, String requestId, String adId) {
        if (TextUtils.isEmpty(url)) return url;
        // One seconds value feeds both __TIMESTAMP__ and __TS__.
        String stimestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String remoteIp = AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).getRemoteIp();
        // When a device value is empty, its macro is replaced by itself, leaving the placeholder
        // in the URL. requestId and adId must be non-null, because String.replace rejects a null
        // replacement. adId fills both __ADID__ and __IDEAID__.
        String furl = url
                .replace(EMPTY_MACRO_A, TextUtils.isEmpty(defaultValue) ? EMPTY_MACRO_A : defaultValue)
                .replace(IMEI_MACRO, TextUtils.isEmpty(imeiHash) ? IMEI_MACRO : imeiHash)
                .replace(MAC_MACRO, TextUtils.isEmpty(macHash) ? MAC_MACRO : macHash)
                .replace(ANDROID_ID_MACRO, TextUtils.isEmpty(androidIdHash) ? ANDROID_ID_MACRO : androidIdHash)
                .replace(EMPTY_MACRO_B, TextUtils.isEmpty(oaidValue) ? EMPTY_MACRO_B : oaidValue)
                .replace(TIMESTAMP_MACRO, stimestamp)
                .replace(TERM_MACRO, TextUtils.isEmpty(deviceModel) ? TERM_MACRO : deviceModel)
                .replace(EMPTY_MACRO_C, stimestamp)
                .replace(REQUEST_ID_MACRO, requestId)
                .replace(ADID_MACRO, adId)
                .replace(IDEA_ID_MACRO, adId)
                .replace(EMPTY_MACRO_D, TextUtils.isEmpty(remoteIp) ? EMPTY_MACRO_D : remoteIp)
                .replaceAll(EMPTY_MACRO_E, EMPTY_MACRO_E);
        return furl;
    }

    public static String replaceTimestamp(String url, int timestamp) {
        if (TextUtils.isEmpty(url)) return url;
        // Only __TIMESTAMP__ is filled, written as a decimal int; all other placeholders stay
        // unchanged.
        String furl = url
                .replace(TIMESTAMP_MACRO, "" + timestamp)
                .replaceAll(EMPTY_MACRO_E, EMPTY_MACRO_E);
        return furl;
    }

}
