/*
 * Listener for content-alliance video loads: success hands over an AdFragmentProvider, failures
 * arrive through AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import ads.fragment.AdFragmentProvider;

import ad.dispatch.AdnDispatchListener;

/**
 * 前端横划汇集广告、此处为物料内容联盟视频流广告
 * <p>
 */
public interface ContentAllianceVideoAdListener extends AdFailedListener, AdnDispatchListener {

    void onAdLoadSuccess(AdFragmentProvider adFragmentProvider);
}
