/*
 * Adapts a Kuaishou KsFeedAd to the BidAd interface, so bid responses and notices can read its
 * ecpm, set the bid ecpm and report exposure failures without knowing the ad type.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid.wrapper;

import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class FeedAdWrapper implements BidAd {

    public KsFeedAd feedAd;

    public FeedAdWrapper(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public int getECPM() {
        // A null feed ad yields ecpm 0, and the other two calls do nothing.
        return feedAd != null ? feedAd.getECPM() : 0;
    }

    @Override
    public void setBidEcpm(int i) {
        if (feedAd != null) {
            feedAd.setBidEcpm(i);
        }
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (feedAd != null) {
            feedAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }
}
