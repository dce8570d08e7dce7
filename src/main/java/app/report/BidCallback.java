package app.report;

import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;

/**
 * 访问竞价的接口
 */
public interface BidCallback {
    /**
     * 成功
     */
    void onSuccess(SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse);

    /**
     * 失败
     */
    void onFailure(Exception exception);
}
