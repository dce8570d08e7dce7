/*
 * Wraps a loaded bid ad together with its ecpm, stored in hundredths of the CPM. It reports the
 * Kuaishou platform name and the CPM, and supplies a BidResponseNotice that sends win or loss
 * results back through the same ad.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import text.TextBuilder;

import java.math.BigDecimal;

/**
 * 快手 竞价广告 返回数据类
 */
public class BidResponse implements ADSuyiBidResponsed {

    public BidAd ad;
    public int ecpm;

    public BidResponse(BidAd ad, int ecpm) {
        this.ad = ad;
        this.ecpm = ecpm;
    }

    @Override
    public String getPlatform() {
        return "ksad";
    }

    @Override
    public double getCPM() {
        if (ad != null && ecpm > 0) {
            // BigDecimal division by 100 is exact for any int, so no rounding mode is needed; for
            // example, ecpm 1234 gives 12.34.
            return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100L)).doubleValue();
        }
        if (ecpm <= 0) {
            ADSuyiLogUtil.d(TextBuilder.of("快手渠道当前无竞价权限 ECPM : ").append(ecpm).toString());
        }
        return ecpm;
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new BidResponseNotice(this);
    }

    public static BidAd getAd(BidResponse target) {
        return target.ad;
    }

    public static int getEcpm(BidResponse bidResponse) {
        return bidResponse.ecpm;
    }

    @Override
    public String getToken() {
        return "";
    }
}
