/*
 * Passes a load outcome to an ADSuyi parallel callback, which learns only whether loading
 * succeeded, not the ad itself. A null result is reported as a failure with code -1, and a null
 * error as -20102. Otherwise the error's code and message are passed on. Once released, outcomes
 * are dropped.
 */
package cn.zalretro.adsuyi.adapter.ksad.callback;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.adapter.ksad.bid.AdapterError;
import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;
import cn.zalretro.adsuyi.parallel.interf.ADSuyiParallelCallback;

public class KsParallelResultCallback implements KsLoadCallback {

    public ADSuyiParallelCallback parallelCallback;

    public KsParallelResultCallback(ADSuyiParallelCallback parallelCallback) {
        this.parallelCallback = parallelCallback;
    }

    @Override
    public void onSuccess(BidAd result) {

        if (parallelCallback == null) {
            return;
        }
        if (result == null) {
            parallelCallback.onFailed("ksad", new ADSuyiError(-1, "GDTAD is null").toString());
            return;
        }

        parallelCallback.onSuccess();
    }

    @Override
    public void onError(AdapterError error) {
        if (parallelCallback == null) {
            return;
        }

        parallelCallback.onFailed("ksad", new ADSuyiError(error == null ? -20102 : error.getErrorCode(), error == null ? "获取广告时发生未知异常" : error.getErrorMsg()).toString());

    }

    @Override
    public void release() {
        // Clearing the reference makes later onSuccess and onError calls return at once.
        parallelCallback = null;
    }
}
