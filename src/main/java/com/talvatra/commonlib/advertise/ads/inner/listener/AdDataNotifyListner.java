/*
 * Internal contract: a destroy notice, plus onAdPre carrying whether a show is pending.
 */
package com.talvatra.commonlib.advertise.ads.inner.listener;

//内部数据接口类
public interface AdDataNotifyListner {
    void onDestroy();
    void onAdPre(boolean needShow);
}
