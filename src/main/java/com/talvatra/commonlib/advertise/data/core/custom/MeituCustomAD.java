/*
 * Loads a self-rendered ad through the base class and reports the outcome to one CustomAdListener.
 * The base class calls onAdFailed or onAdLoaded. A successful bid response is turned into a
 * CustomAdData by AdDataFactory before it reaches the listener.
 */
package com.talvatra.commonlib.advertise.data.core.custom;

import android.content.Context;

import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;
import com.talvatra.commonlib.advertise.data.callback.CustomAdListener;
import com.talvatra.commonlib.advertise.data.core.AdDataFactory;
import com.talvatra.commonlib.advertise.data.core.BaseMeituAD;

/**
 * 自渲染广告展示类
 */
public class MeituCustomAD extends BaseMeituAD {
    /**
     * May be null, in which case both load outcomes are dropped silently.
     */
    private CustomAdListener mListener;

    public MeituCustomAD(Context context, MtAdSlot mtAdSlot, CustomAdListener customAdListener) {
        super(context, mtAdSlot);
        mListener = customAdListener;
    }

    @Override
    public void onAdFailed(MeituAdException e) {
        if (mListener != null) {
            mListener.onAdLoadFailed(e);
        }
    }

    @Override
    public void onAdLoaded(SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse) {
        if (mListener != null) {
            // The factory runs only when a listener exists. Its result is cast to CustomAdData, so
            // a factory product of another type would throw ClassCastException here.
            CustomAdData mMeituCustomAD = (CustomAdData) AdDataFactory.createAdData(0, sdkBidResponse);
            mListener.onAdLoadSucceed(mMeituCustomAD);
        }
    }
}
