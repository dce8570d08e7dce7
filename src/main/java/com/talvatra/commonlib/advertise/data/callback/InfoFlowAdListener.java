/*
 * Listener for info-flow ads; unlike the banner listener it does not extend AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.core.infoflow.InfoFlowAdData;

import ad.dispatch.AdnDispatchListener;

/**
 * 信息流广告加载监听
 * <p>
 */
public interface InfoFlowAdListener extends AdnDispatchListener {

    void onSuccess(InfoFlowAdData infoFlowAdData);
}
