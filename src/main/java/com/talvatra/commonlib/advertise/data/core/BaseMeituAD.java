/*
 * Base for ad fetchers: the constructor wires a BidRequest for the slot, and load() starts it.
 * When the request finishes, its callback posts the outcome to the main UI thread, where the
 * subclass's onAdLoaded receives the bid response or onAdFailed receives the exception. A subclass
 * only supplies those two methods; construction must come before load(), since load() uses the
 * request made there.
 */
package com.talvatra.commonlib.advertise.data.core;

import android.content.Context;

import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import app.ad.loader.BidRequest;

/**
 * 广告拉取封装
 *
 */
public abstract class BaseMeituAD {

    /**
     * Public handle on the request object created once per instance in the constructor.
     */
    public BidRequest mNative;

    public BaseMeituAD(final Context context, MtAdSlot slot) {
        mNative = new BidRequest(context, slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(final SdkBidResponse bid) {
                // Both outcomes are posted to the main thread, so subclasses can touch views
                // inside onAdLoaded and onAdFailed.
                ThreadUtils.runOnMainUIAtFront(new Runnable() {
                    @Override
                    public void run() {
                        onAdLoaded(bid);
                    }
                });
            }

            @Override
            public void onFailed(final MeituAdException e) {
                ThreadUtils.runOnMainUIAtFront(new Runnable() {
                    @Override
                    public void run() {
                        onAdFailed(e);
                    }
                });
            }
        });
    }

    //加载广告
    public void load() {
        // Each call runs the same BidRequest again; the results arrive through the callbacks set
        // in the constructor, not through a return value.
        mNative.execute();
    }


    public abstract void onAdLoaded(SdkBidResponse response);

    public abstract void onAdFailed(MeituAdException e);
}
