/*
 * Adds a request to show the ad on an Activity to the base notify callbacks.
 */
package com.talvatra.commonlib.advertise.ads.inner.listener;

import android.app.Activity;

public interface InterstitialAdDataNotifyListener extends AdDataNotifyListner {
    void showInterstitialAd(Activity activity);


}
