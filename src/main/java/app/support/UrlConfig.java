/*
 * Holds the app's remote endpoint URLs as mutable statics, which stay null until initUrls runs.
 * initUrls builds each URL by appending a fixed path to apiBase. Reassigning apiBase before
 * initUrls points every derived URL at another server.
 */
package app.support;

import android.content.Context;

public class UrlConfig {

    public static String apiBase = "http://app-server.example/api/";

    public static String vogueApiBase = "http://second-server.example/api/";
    public static String siteBase = "http://app-server.example/";
    public static String baseUrl;

    /*****************************
     * APP 数据
     ************************************/
    public static String adConfigUrl; //广告配置URL
    public static String configUrl;
    public static String upgradeUrl;
    public static String arcoreApkUrl;
    public static String installerApkUrl;
    public static String poetryUrl;
    public static String privacyUrl;
    public static String userPolicyUrl;


    //入口函数
    /****************************************************************/
    public static void initUrls(Context ctx) {
        //region Init
        baseUrl = apiBase;
        adConfigUrl = baseUrl + "json/adConfig.json";
        configUrl = baseUrl + "json/config.json";
        upgradeUrl = baseUrl + "json/upgrade.json";
        arcoreApkUrl = baseUrl + "apk/arcore/Google_Play_Services_for_AR.xapk";
        installerApkUrl = baseUrl + "apk/arcore/XAPK_Installer.apk";
        // These are built from apiBase rather than baseUrl, but both hold the same value at this
        // point.
        privacyUrl = apiBase + "privicy.html";
        userPolicyUrl = apiBase + "user_policy.html";
        // This is an absolute address and is unaffected by apiBase.
        poetryUrl = "https://v1.jinrishici.com/all.txt";
        //endregion Init
    }

}
