/*
 * Exposes a Kuaishou KsRewardVideoAd through BidAd, so the shared bid response and notice code can
 * query its ecpm, set the winning bid ecpm or report why it was not shown.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid.wrapper;

import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

public class RewardVideoAdWrapper implements BidAd {

    public KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(KsRewardVideoAd rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public int getECPM() {
        // With no reward video ad the ecpm is 0 and the setter and report calls become no-ops.
        return rewardVideoAd != null ? rewardVideoAd.getECPM() : 0;
    }

    @Override
    public void setBidEcpm(int i) {
        if (rewardVideoAd != null) {
            rewardVideoAd.setBidEcpm(i);
        }
    }

    @Override
    public void reportAdExposureFailed(int i, AdExposureFailedReason adExposureFailedReason) {
        if (rewardVideoAd != null) {
            rewardVideoAd.reportAdExposureFailed(i, adExposureFailedReason);
        }
    }
}
