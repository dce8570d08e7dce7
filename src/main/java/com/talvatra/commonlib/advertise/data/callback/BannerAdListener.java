/*
 * Listener for banner loads: success delivers a BannerAdData, failures arrive through
 * AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.core.banner.BannerAdData;

import ad.dispatch.AdnDispatchListener;

/**
 * Banner广告加载监听器
 * <p>
 */
public interface BannerAdListener extends AdFailedListener, AdnDispatchListener {

    void onSuccess(BannerAdData bannerAdData);
}
