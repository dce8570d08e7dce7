// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): ad helpers.
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public class ADSuyiAdUtil {
    /**
     * An ad may report to its listener only while it is not released and has one.
     */
    public static boolean canCallBack(Object ad) {
        return ad instanceof ADSuyiAd && !((ADSuyiAd<?>) ad).isReleased() && ((ADSuyiAd<?>) ad).getListener() != null;
    }

    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        if (activity != null && adInfo != null && !adInfo.isReleased() && adInfo.isReady() && !adInfo.hasShown() && !adInfo.hasExpired()) {
            adInfo.showInterstitial(activity);
        }
    }

    public static void showFullScreenAdConvenient(Activity activity, ADSuyiFullScreenVodAdInfo adInfo) {
        if (activity != null && adInfo != null && !adInfo.isReleased() && !adInfo.hasShown()) {
            adInfo.showFullScreenVod(activity);
        }
    }
}
