/*
 * Lets bid code treat a Kuaishou KsNativeAd as a BidAd by forwarding the ecpm read, the bid ecpm
 * update and the exposure-failure report to the native ad.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid.wrapper;

import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class NativeAdWrapper implements BidAd {

    public KsNativeAd nativeAd;

    public NativeAdWrapper(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int getECPM() {
        // When the wrapped native ad is null, the ecpm reads as 0 and both forwarding calls are
        // skipped.
        return nativeAd != null ? nativeAd.getECPM() : 0;
    }

    @Override
    public void setBidEcpm(int i) {
        if (nativeAd != null) {
            nativeAd.setBidEcpm(i);
        }
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (nativeAd != null) {
            nativeAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }
}
