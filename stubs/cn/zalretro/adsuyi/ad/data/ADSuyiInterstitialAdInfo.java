// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a loaded interstitial.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public interface ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    boolean hasExpired();

    boolean hasShown();

    boolean isReady();

    void showInterstitial(Activity activity);
}
