package cn.zalretro.adsuyi.adapter.ksad.bid;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * A loaded Kuaishou ad that takes part in bidding: its price (ECPM), the price it won at, and the
 * report of why it was not shown.
 */
public interface BidAd {
    /**
     * The price the ad was loaded at.
     */
    int getECPM();

    /**
     * Tells the ad the price it won at.
     */
    void setBidEcpm(int ecpm);

    /**
     * Reports why the loaded ad was not shown.
     */
    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);
}
