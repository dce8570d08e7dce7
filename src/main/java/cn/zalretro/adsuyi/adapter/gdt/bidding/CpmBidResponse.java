/*
 * Wraps an SDK bidding object with a double price, reports that price unchanged as the CPM under
 * platform "gdt", and returns a new CpmBidNotice over itself on each getNotice call.
 */
package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.bid.ADSuyiBidNotice;
import cn.zalretro.adsuyi.bid.ADSuyiBidResponsed;

import com.qq.e.comm.pi.IBidding;

/**
 * 广点通（优量汇）CPM 竞价 ADN 返回对象
 */
public class CpmBidResponse implements ADSuyiBidResponsed {
    /**
     * Read directly by CpmBidNotice; while null, no notices are sent.
     */
    public IBidding bidding;

    public double cpm;

    public CpmBidResponse(IBidding bidding, double cpm) {
        this.bidding = bidding;
        this.cpm = cpm;
    }

    @Override
    public double getCPM() {
        return cpm;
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
        return new CpmBidNotice(this);
    }
}
