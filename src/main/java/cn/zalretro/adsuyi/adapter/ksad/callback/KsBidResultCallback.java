/*
 * Turns a bid load result into the outcome of an ADSuyi bid callback. A result with a positive
 * eCPM succeeds at that price. Otherwise it fails with the no-bid-permission error, unless sandbox
 * debug mode supplies a positive cached price. Load errors are passed on with their code and
 * message, and after release every call is ignored.
 */
package cn.zalretro.adsuyi.adapter.ksad.callback;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.adapter.ksad.bid.AdapterError;
import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;
import cn.zalretro.adsuyi.adapter.ksad.bid.BidResponse;
import cn.zalretro.adsuyi.adapter.ksad.bid.PriceBidResponse;
import cn.zalretro.adsuyi.adapter.ksad.util.KsBidUtils;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;

public class KsBidResultCallback implements KsLoadCallback {

    public ADSuyiBidAdapterCallback callback;

    public KsBidResultCallback(ADSuyiBidAdapterCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onSuccess(BidAd result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onFailed("ksad", new ADSuyiError(-1, "Request AD is null").toString());
            return;
        }
        // The eCPM must be strictly above zero to be used as the bid price; an eCPM of 0 takes the
        // else branch.
        if (result.getECPM() > 0) {//有可以使用的竞价权限
            BidResponse bidResponse = new BidResponse(result, result.getECPM());
            callback.onSuccess(bidResponse);
        } else {
            //没有竞价权限视为失败
            if (KsBidUtils.isSandboxDebug()) {//如果是沙盒调试模式，就使用缓存的价格
                // This returns null when the cached price is not positive, and then the failure
                // below is still reported.
                PriceBidResponse priceBidResponse = KsBidUtils.createAdInfo(result);
                if (priceBidResponse != null) {
                    callback.onSuccess(priceBidResponse);
                    return;
                }
            }
            callback.onFailed(
                    "ksad",
                    new ADSuyiError(-20119, "当前平台广告位没有竞价权限").toString()
            );
        }
    }

    @Override
    public void onError(AdapterError error) {
        if (callback == null) {
            return;
        }
        // A null error is reported as -20110 with the empty-data message.
        callback.onFailed(
                "ksad",
                new ADSuyiError(error == null ? -20110 : error.getErrorCode(), error == null ? "返回的广告数据为空" : error.getErrorMsg()).toString());

    }

    @Override
    public void release() {
        callback = null;
    }
}
