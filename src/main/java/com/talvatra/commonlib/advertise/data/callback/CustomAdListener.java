/*
 * Listener for custom ads: success delivers CustomAdData, failures arrive through
 * AdFailedListener.
 */
package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.core.custom.CustomAdData;

/**
 * 自定义广告的回调接口
 *
 */
public interface CustomAdListener extends AdFailedListener {

    void onAdLoadSucceed(CustomAdData customAdData);
}
