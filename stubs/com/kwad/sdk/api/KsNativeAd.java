// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): a loaded native ad.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsNativeAd {
    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int reason, AdExposureFailedReason failedReason);
}
