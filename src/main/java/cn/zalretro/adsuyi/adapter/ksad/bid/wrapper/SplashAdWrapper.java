/*
 * Wraps a Kuaishou KsSplashScreenAd as a BidAd. KsSplashAdapter hands this wrapper to its load
 * callback, so the bid logic can read the ecpm and report win or loss through it.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid.wrapper;

import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class SplashAdWrapper implements BidAd {

    public KsSplashScreenAd splashAd;

    public SplashAdWrapper(KsSplashScreenAd splashScreenAd) {
        this.splashAd = splashScreenAd;
    }

    @Override
    public int getECPM() {
        // A null splash ad gives ecpm 0 and turns both forwarding calls into no-ops.
        return splashAd != null ? splashAd.getECPM() : 0;
    }

    @Override
    public void setBidEcpm(int i) {
        if (splashAd != null) {
            splashAd.setBidEcpm(i);
        }
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (splashAd != null) {
            splashAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }
}
