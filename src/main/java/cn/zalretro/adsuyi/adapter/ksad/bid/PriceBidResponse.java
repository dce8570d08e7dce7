/*
 * Works like BidResponse but is built from a CPM given as a double. The constructor scales that
 * CPM by 100 into an int, getCPM scales it back, and PriceBidResponseNotice handles win and loss
 * reports.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;

import java.math.BigDecimal;

/**
 * 快手 带有单独价格的 竞价广告 返回数据类
 */
public class PriceBidResponse implements ADSuyiBidResponsed {

    public BidAd ad;
    public int ecpm;

    public PriceBidResponse(BidAd ad, double ecpm) {
        this.ad = ad;
        // intValue truncates, so 12.345 is stored as 1234 and getCPM later returns 12.34.
        this.ecpm = BigDecimal.valueOf(ecpm).multiply(new BigDecimal(100)).intValue();
    }

    @Override
    public String getPlatform() {
        return "ksad";
    }

    @Override
    public double getCPM() {
        return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100L)).doubleValue();
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new PriceBidResponseNotice(this);
    }

    public static BidAd getAd(PriceBidResponse target) {
        return target.ad;
    }

    public static int getEcpm(PriceBidResponse bidResponse) {
        return bidResponse.ecpm;
    }

    @Override
    public String getToken() {
        return "";
    }
}
