/*
 * Listener for reward-video ads whose load callback is marked for the main thread; it does not
 * extend AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import androidx.annotation.MainThread;

import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

import ad.dispatch.AdnDispatchListener;

/**
 * 激励广告加载监听器
 * <p>
 */
public interface RewardVideoAdListener extends AdnDispatchListener {

    @MainThread
    void onAdLoad(RewardVideoAdData rewardVideoAdData);
}
