/*
 * Sends win and loss results for a PriceBidResponse to its wrapped ad, converting remote CPM
 * prices to the ad's hundredths scale. The steps match the BidResponse notice, but the stored ecpm
 * is read from the price-based response.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.math.BigDecimal;
import java.util.ArrayList;

class PriceBidResponseNotice implements ADSuyiBidNotice {

    public final PriceBidResponse bidResponse;

    public PriceBidResponseNotice(PriceBidResponse bidResponse) {
        this.bidResponse = bidResponse;
    }

    @Override
    public void sendLossNotice(int lossReason, ArrayList<Double> remoteECPMSList) {
        int ssp_win_price = 0;
        // The winning price comes from the first list entry only, so 8.5 becomes 850 after
        // scaling; a null or empty list reports 0.
        if (remoteECPMSList != null && remoteECPMSList.size() > 0) {
            ssp_win_price = BigDecimal.valueOf(remoteECPMSList.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidResponse.ad != null) {
            // Reason 1 reports failure code 2 with the winning price attached, while reasons 2 and
            // 3 report codes 0 and 1 with no reason object. A null ad or any other reason skips
            // the report.
            if (lossReason == 1) {
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = ssp_win_price;
                bidResponse.ad.reportAdExposureFailed(2, reason);
            } else if (lossReason == 2) {
                bidResponse.ad.reportAdExposureFailed(0, null);
            } else if (lossReason == 3) {
                bidResponse.ad.reportAdExposureFailed(1, null);
            }
        }
    }

    @Override
    public void sendWinNotice(ArrayList<Double> remoteECPMDList) {
        if (remoteECPMDList != null) {
            // Two or more entries pass the second entry times 100 as the bid ecpm. A single entry
            // or a null list falls back to the stored ecpm, and an empty list sends nothing.
            if (remoteECPMDList.size() > 1) {
                if (bidResponse.ad == null) {
                    return;
                }
                BigDecimal bigDecimal = BigDecimal.valueOf(remoteECPMDList.get(1)).multiply(new BigDecimal(100));
                if (bigDecimal != null) {
                    bidResponse.ad.setBidEcpm(bigDecimal.intValue());
                } else {
                    bidResponse.ad.setBidEcpm(bidResponse.ecpm);
                }
            } else if (remoteECPMDList.size() == 1) {
                if (bidResponse.ad == null) {
                    return;
                }
                bidResponse.ad.setBidEcpm(bidResponse.ecpm);
            }
        } else {
            if (bidResponse.ad == null) {
                return;
            }
            bidResponse.ad.setBidEcpm(bidResponse.ecpm);
        }
    }
}
