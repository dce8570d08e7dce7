/*
 * Callback for SDK start-up: onSucc on success, onAdLoadFailed on failure.
 */
package com.talvatra.commonlib.advertise.data.callback;

public interface IInitListener extends AdFailedListener {

    void onSucc();
}
