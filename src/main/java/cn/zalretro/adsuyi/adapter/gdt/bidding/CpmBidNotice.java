/*
 * Reports auction results back to the SDK bidding object held by a CpmBidResponse, turning double
 * prices into whole hundredths before sending. Win notices carry the response's own cpm and the
 * second price in the list. Loss notices carry the first price as the winning price, plus a reason
 * code picked from lossResult.
 */
package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

class CpmBidNotice implements ADSuyiBidNotice {
    private final CpmBidResponse bidResponse;

    public CpmBidNotice(CpmBidResponse bidResponse) {
        this.bidResponse = bidResponse;
    }

    @Override
    public void sendWinNotice(ArrayList<Double> bidPrices) {
        if (bidResponse.bidding == null) return;
        HashMap<String, Object> ret = new HashMap<>();
        // BigDecimal avoids double rounding and intValue truncates, so a cpm of 1.23 is sent as
        // 123 and 1.239 as 123.
        ret.put("expectCostPrice", BigDecimal.valueOf(bidResponse.cpm).multiply(new BigDecimal(100)).intValue());
        ret.put("highestLossPrice", 0);
        // The list is read as ranked with the winner first, so index 1 is the highest losing
        // price; with fewer than two entries the 0 set above stays.
        if (bidPrices != null && bidPrices.size() > 1) {
            BigDecimal bigDecimal = BigDecimal.valueOf(bidPrices.get(1)).multiply(new BigDecimal(100));
            if (bigDecimal != null) {
                ret.put("highestLossPrice", bigDecimal.intValue());
            }
        }
        bidResponse.bidding.sendWinNotification(ret);
    }

    @Override
    public void sendLossNotice(int lossResult, ArrayList<Double> bidPrices) {
        HashMap<String,Object> ret;
        int winPrice = 0;
        if (bidPrices != null && bidPrices.size() > 0) {
            winPrice = BigDecimal.valueOf(bidPrices.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidResponse.bidding != null) {
            // Only lossResult values 1, 2 and 3 send anything; any other value, or a null bidding,
            // sends no notice.
            if (lossResult == 1) {
                ret = new HashMap<>(3);
                ret.put("winPrice", winPrice);
                ret.put("lossReason", 1);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            } else if (lossResult == 2) {
                ret = new HashMap<>(3);
                ret.put("winPrice", winPrice);
                ret.put("lossReason", 101);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            } else if (lossResult == 3) {
                ret = new HashMap<>(3);
                ret.put("winPrice", winPrice);
                ret.put("lossReason", 10001);
                ret.put("adnId", 2);
                bidResponse.bidding.sendLossNotification(ret);
            }
        }
    }
}
