/*
 * Listener for full-screen video loads; success carries no data.
 */
package com.talvatra.commonlib.advertise.data.callback;

import ad.dispatch.AdnDispatchListener;

/**
 * 全屏视频广告加载监听器
 * <p>
 */
public interface FullScreenVideoAdListener extends AdFailedListener, AdnDispatchListener {

    void onAdLoadSuccess();
}
