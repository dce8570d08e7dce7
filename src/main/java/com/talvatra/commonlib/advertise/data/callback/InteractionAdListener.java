/*
 * Listener for interstitial ads whose load callback is marked for the main thread; it does not
 * extend AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import androidx.annotation.MainThread;

import com.talvatra.commonlib.advertise.data.core.interstitial.InterstitialAdData;

import ad.dispatch.AdnDispatchListener;

/**
 * 插屏广告加载监听器
 * <p>
 */
public interface InteractionAdListener extends AdnDispatchListener {

    @MainThread
    void onAdLoad(InterstitialAdData interactionAdData);
}
