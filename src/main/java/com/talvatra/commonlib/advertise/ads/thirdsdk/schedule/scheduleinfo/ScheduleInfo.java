/*
 * Describes one schedulable ad-network request. It runs as a Runnable, reports its state through
 * isRunning and isSucc, and is stopped by cancel, release or timeout.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;

/**
 * 调度任务接口
 */
public interface ScheduleInfo extends Runnable {

    /**
     * 更新状态码
     */
    void updateState(@ScheduleInfoImpl.ScheduleState int state);

    /**
     * 当前是否执行中
     */
    boolean isRunning();

    /**
     * 标记当前状态为加载中
     */
    void markRunning();

    boolean isSucc();

    void setAdnData(IAdnData adnData);

    /**
     * 取消调用第三方sdk
     */
    void cancel(int code, String msg);

    void release();

    void timeout();
}
