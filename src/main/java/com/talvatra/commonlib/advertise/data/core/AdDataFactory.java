/*
 * Picks which ad data object wraps a bid response, based on an integer type code.
 */
package com.talvatra.commonlib.advertise.data.core;

import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import ad.creative.AdCreativeData;

public class AdDataFactory {

    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_REWARD_VIDEO = 2;

    /**
     * 根据广告素材类型，创建对应的广告对象
     *
     * @param type  1原生广告，0自定义广告
     */
    public static BaseAdData createAdData(int type, SdkBidResponse bidResponse) {

        BaseAdData adData;

        switch (type) {

            // The assignment means AdCreativeData must be a subclass of BaseAdData.
            case TYPE_CUSTOM:
                adData = new AdCreativeData(bidResponse);
                break;

            // Every code other than TYPE_CUSTOM, TYPE_NATIVE and TYPE_REWARD_VIDEO included, gets
            // the plain BaseAdData.
            default:
                adData = new BaseAdData(bidResponse);
        }

        return adData;
    }
}
