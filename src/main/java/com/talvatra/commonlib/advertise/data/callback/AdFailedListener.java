/*
 * Failure callback shared by the ad listener interfaces.
 */
package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.MeituAdException;

/**
 * AD请求失败
 *
 */
public interface AdFailedListener {
    
    void onAdLoadFailed(MeituAdException e);
}
