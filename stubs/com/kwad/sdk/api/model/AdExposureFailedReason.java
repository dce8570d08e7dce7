// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): why a bid ad was not shown.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
