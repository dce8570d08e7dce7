/*
 * Adds a request to show a reward ad on an Activity to the base callbacks.
 */
package com.talvatra.commonlib.advertise.ads.inner.listener;

import android.app.Activity;

public interface RewardAdDataNotifyListener extends AdDataNotifyListner {
    void showReward(Activity activity);
}
