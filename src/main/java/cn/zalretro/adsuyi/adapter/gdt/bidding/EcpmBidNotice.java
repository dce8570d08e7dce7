/*
 * Plays the same reporting role as CpmBidNotice, but for an EcpmBidResponse, whose int ecpm goes
 * into win notices as it is, without scaling. Win notices take the highest losing price from index
 * 1 of the price list when there are at least two prices, and 0 otherwise. Loss notices send index
 * 0, scaled by 100, as the winning price, with a reason code chosen from lossType. Nothing is sent
 * while the response holds no bidding object.
 */
package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

class EcpmBidNotice implements ADSuyiBidNotice {

    private final EcpmBidResponse bidResponse;

    public EcpmBidNotice(EcpmBidResponse bidResponse) {
        this.bidResponse = bidResponse;
    }

    @Override
    public void sendWinNotice(ArrayList<Double> prices) {
        // Default highest losing price, kept when the list is null or holds a single price.
        Integer secProb = 0;
        HashMap<String,Object> ret;
        if (prices != null) {
            if (prices.size() > 1) {
                if (bidResponse.bidding == null) return;
                // A second price of 0.85 becomes 85 after scaling and truncation.
                BigDecimal secPrice = BigDecimal.valueOf(prices.get(1)).multiply(new BigDecimal(100));
                if (secPrice != null) {
                    ret = new HashMap<>();
                    // The stored ecpm is passed through unchanged, so an ecpm of 250 is sent as
                    // 250.
                    ret.put("expectCostPrice", bidResponse.ecpm);
                    ret.put("highestLossPrice", secPrice.intValue());
                    bidResponse.bidding.sendWinNotification(ret);
                    return;
                }
                ret = new HashMap<>();
                ret.put("expectCostPrice", bidResponse.ecpm);
                ret.put("highestLossPrice", secProb);
                bidResponse.bidding.sendWinNotification(ret);
            } else if (prices.size() == 1) {
                if (bidResponse.bidding == null) {
                    return;
                }
                ret = new HashMap<>();
                ret.put("expectCostPrice", bidResponse.ecpm);
                ret.put("highestLossPrice", secProb);
                bidResponse.bidding.sendWinNotification(ret);
            }
        } else {
            if (bidResponse.bidding == null) {
                return;
            }
            ret = new HashMap<>();
            ret.put("expectCostPrice", bidResponse.ecpm);
            ret.put("highestLossPrice", secProb);
            bidResponse.bidding.sendWinNotification(ret);
        }
    }

    @Override
     public void sendLossNotice(int lossType, ArrayList<Double> prices) {
        int secProb = 0;
        HashMap<String,Object> ret;
        // A null or empty list leaves the winning price at 0 instead of failing.
        if (prices != null && prices.size() > 0) {
            secProb = BigDecimal.valueOf(prices.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidResponse.bidding != null) {
            // Types outside 1 to 3 send no loss notice.
            if (lossType == 1) {
                ret = new HashMap<>(3);
                ret.put("winPrice", secProb);
                ret.put("lossReason", 1);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            } else if (lossType == 2) {
                ret = new HashMap<>(3);
                ret.put("winPrice", secProb);
                ret.put("lossReason", 101);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            } else if (lossType == 3) {
                ret = new HashMap<>(3);
                ret.put("winPrice", secProb);
                ret.put("lossReason", 10001);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            }
        }
    }
}
