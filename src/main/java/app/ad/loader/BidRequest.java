/*
 * Asks for one ad for a fixed slot and passes the answer to a BidCallback: a response goes to
 * onCompleted and a failure to onFailed. The context, slot and callback are fixed at construction,
 * and each execute() starts a new fetch.
 */
package app.ad.loader;

import android.content.Context;

import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;
import com.talvatra.commonlib.advertise.data.http.MeituAdDataFetcher;

/**
 * One bid for one slot: each execute() asks MeituAdDataFetcher for an ad and hands the response
 * or the failure to the callback.
 */
public class BidRequest {

    public interface BidCallback {
        void onCompleted(SdkBidResponse bid);

        void onFailed(MeituAdException e);
    }

    private final Context context;
    private final MtAdSlot slot;
    private final BidCallback callback;

    public BidRequest(Context context, MtAdSlot slot, BidCallback callback) {
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    public void execute() {
        MeituAdDataFetcher.loadAdData(context, slot, new app.report.BidCallback() {
            @Override
            public void onSuccess(SdkBidResponse sdkBidResponse) {
                // If the callback is null, the result is dropped without an error.
                if (callback != null) {
                    callback.onCompleted(sdkBidResponse);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    // Failures of any other exception type are wrapped in the SDK's ad exception,
                    // so onFailed always receives that one type.
                    callback.onFailed(exception instanceof MeituAdException
                            ? (MeituAdException) exception : new MeituAdException(exception));
                }
            }
        });
    }
}
