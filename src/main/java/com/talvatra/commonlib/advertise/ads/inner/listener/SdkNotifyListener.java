/*
 * A single onAdPre callback taking a ScheduleState int; both ad data classes here implement it.
 */
package com.talvatra.commonlib.advertise.ads.inner.listener;

import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;

//第三方sdk回调接口
public interface SdkNotifyListener {
    void onAdPre(@ScheduleInfoImpl.ScheduleState int state);
}
