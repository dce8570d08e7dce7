// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): a loaded feed ad.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);
}
