/*
 * Runs one bid request at a time and hands its outcome to a subclass. load sets mStatus to
 * executing, builds a BidRequest from the SdkConfig2 application context and the slot, and
 * executes it. The callback records completed or failed in mStatus before calling onAdLoaded or
 * onAdFailed, which subclasses supply.
 */
package app.ad.loader;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;

import sdk.startup.SdkConfig2;

/**
 * 获取广告的loader。
 * 提供一个获取广告的接口 load(final MtAdSlot slot)
 * 主要实现功能：
 * 1： 发起中时，不再发起。
 * 2： 发起成功时，回调给具体的子类处理 onAdLoaded(SdkBidResponse sdkBidResponse)
 * 3： 发起失败时，回调给具体的子类处理 onAdFailed(MeituAdException e)
 */
public abstract class AdLoader {

    /**
     * Volatile so that a status written from the request callback is seen by whichever thread
     * calls load next.
     */
    public volatile int mStatus = STATUS_INITIAL;
    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_EXECUTING = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_FAILED = 3;

    public void load(final MtAdSlot slot) {

        // Only a request still in flight blocks a new one; after STATUS_COMPLETED or
        // STATUS_FAILED, a fresh call starts another request.
        if (mStatus == STATUS_EXECUTING) {
            LogUtils.flow("already loading...");
            return;
        }

        mStatus = STATUS_EXECUTING;
        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse) {
                // The status is updated before the hook runs, so a load call made from inside
                // onAdLoaded or onAdFailed is not rejected as already loading.
                mStatus = STATUS_COMPLETED;
                onAdLoaded(sdkBidResponse);
            }

            @Override
            public void onFailed(MeituAdException e) {
                mStatus = STATUS_FAILED;
                onAdFailed(e);
            }
        });
        bidRequest.execute();

    }

    public abstract void onAdFailed(MeituAdException e);
    public abstract void onAdLoaded(SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse);
}
