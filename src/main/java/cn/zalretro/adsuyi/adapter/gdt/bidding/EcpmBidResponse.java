/*
 * Holds an SDK bidding object with an integer ecpm, reports it under platform "gdt" after dividing
 * it by 100, and creates EcpmBidNotice objects that read these public fields directly.
 */
package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import text.TextBuilder;

import com.qq.e.comm.pi.IBidding;

import java.math.BigDecimal;

/**
 * 广点通（优量汇）ECPM 竞价 ADN 返回对象
 */
public class EcpmBidResponse implements ADSuyiBidResponsed {
    public IBidding bidding;

    public int ecpm;

    public EcpmBidResponse(IBidding bidding, int ecpm) {
        this.bidding = bidding;
        this.ecpm = ecpm;
    }

    @Override
    public double getCPM() {
        // With a bidding object and a non-negative ecpm, 250 becomes 2.5. Otherwise the raw ecpm
        // is returned, so -1 comes back as -1 after the log line reports that the channel has no
        // bidding permission.
        if (bidding != null && ecpm >= 0) {
            return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100)).doubleValue();
        } else if (this.ecpm == -1) {
            ADSuyiLogUtil.d(TextBuilder.start("广点通（优量汇）渠道当前无竞价权限 ECPM : ").append(ecpm).toString());
        }
        return ecpm;
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getPlatform() {
        return "gdt";
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new EcpmBidNotice(this);
    }
}
