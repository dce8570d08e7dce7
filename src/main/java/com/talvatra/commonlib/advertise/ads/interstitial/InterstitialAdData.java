/*
 * Minimal contract for showing an interstitial from an Activity; InterstitialAdDataImpl implements
 * the data.core interface of the same name instead.
 */
package com.talvatra.commonlib.advertise.ads.interstitial;

import android.app.Activity;

public interface InterstitialAdData {
    void showInterstitialAd(Activity activity);

}
