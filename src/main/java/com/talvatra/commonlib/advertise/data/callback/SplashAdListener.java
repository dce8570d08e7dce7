package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.core.splash.SplashAdData;

import ad.dispatch.AdnDispatchListener;

/**
 * 开屏广告加载监听器
 *
 */
public interface SplashAdListener extends AdFailedListener, AdnDispatchListener {

    /**
     * 广告加载成功
     *
     * @param splashData 开屏广告数据
     */
    void onSuccess(SplashAdData splashData);
}
