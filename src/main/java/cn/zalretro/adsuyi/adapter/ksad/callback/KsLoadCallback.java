/*
 * Contract for reporting the success or failure of an ad load to a downstream target, with release
 * to detach that target.
 */
package cn.zalretro.adsuyi.adapter.ksad.callback;

import cn.zalretro.adsuyi.adapter.ksad.bid.AdapterError;
import cn.zalretro.adsuyi.adapter.ksad.bid.BidAd;

public interface KsLoadCallback {

    /**
     * 加载成功
     */
    void onSuccess(BidAd result);

    /**
     * 加载失败
     */
    void onError(AdapterError error);

    /**
     * 释放
     */
    void release();
}
