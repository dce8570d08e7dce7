/*
 * Runs ad requests in batches taken from a queue and settles each batch from per-network success
 * and failure reports. takeNextBatch polls up to maxBandwidth entries into concurrentSchedules.
 * onSuccess and onFailure then match the reporting network to a batch entry by classpath, update
 * entry states, and tell the callback whether to deliver an ad, keep waiting or move on. A success
 * is delivered only when no entry ahead of it in the batch is still running, so list order sets
 * priority. releaseOthers destroys data from successes that were not chosen, and clear empties
 * both lists.
 */
package adnetwork;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.CollectionUtils;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 *  并发广告队列
 */
public class ConcurrentScheduleQueue {

    /**
     * Upper bound on how many entries one batch takes; zero or less leaves the batch empty.
     */
    public int maxBandwidth;

    /**
     * The current batch. takeNextBatch clears and refills this same list and returns it, so a
     * caller holding it sees its contents change on the next batch.
     */
    public ArrayList<ScheduleInfoImpl> concurrentSchedules = new ArrayList<>();

    // 广告队列
    public LinkedList<ScheduleInfoImpl> scheduleQueue;

    /**
     * Receives every outcome; while it is null, successes, failures and errors are dropped.
     */
    public ScheduleCallback callback;

    /**
     *  调度状态标记，数据异常并回调错误后置为false
     */
    public boolean active;

    /**
     * Keeps the caller's list itself, so polling batches and clear() also remove entries from that
     * list.
     */
    public ConcurrentScheduleQueue(LinkedList<ScheduleInfoImpl> scheduleInfos, int maxBandwidth) {
        this.scheduleQueue = scheduleInfos;
        this.maxBandwidth = maxBandwidth;
    }

    /**
     * Example: five queued entries with maxBandwidth 2 give batches of 2, 2 and 1. When the queue
     * is empty or null, the previous batch is returned unchanged rather than cleared.
     */
    public ArrayList<ScheduleInfoImpl> takeNextBatch() {
        if (hasNext()) {
            concurrentSchedules.clear();

            // 定位游标开始位置
            int index = 0;

            // 取并发数个广告
            while (index < maxBandwidth && !scheduleQueue.isEmpty()) {
                concurrentSchedules.add(scheduleQueue.poll());
                index++;
            }

        }

        if (LogUtils.isEnabled) {
            LogUtils.d(" hasNextBrand: mMaxBandWith:" + maxBandwidth + ",mSchduleInfoQueue size:" +
                    (scheduleQueue != null ? scheduleQueue.size() : 0));
        }

        return concurrentSchedules;
    }

    /**
     * 并发广告组中有一个广告失败返回时调用
     */
    public void onFailure(PriorityConfig adPriority, MeituAdException exception) {
        // With no batch or no config, error code -2103 is reported and no entry state changes.
        if (CollectionUtils.isEmpty(concurrentSchedules) || adPriority == null) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] concurrentScheduleInfos is empty.so call failure.");
            }

            if (callback != null) {
                callback.onError(new MeituAdException(-2103, "error"));
            }
            return;
        }

        // 是否为最后一个广告，true表示并发广告组中所有广告都已经失败；false表示队列中还有广告正在填充中
        boolean isRun = true;

        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] hadSomeOneFailBacked .concurrentScheduleInfos.size():" + concurrentSchedules.size());
        }

        // Trace for batch [A, B, C], with B already SUCCED and A and C running. When C fails, A
        // sets isRun to false, B is passed over because isRun is false, C becomes FAILED, and no
        // callback fires. When A fails later, A becomes FAILED and B is delivered through
        // onSuccess.
        for (int i = 0, len = concurrentSchedules.size(); i < len; i++) {
            ScheduleInfoImpl schedule = concurrentSchedules.get(i);

            if (adPriority.getAdnClasspath().equals(schedule.getAdnClasspath())) {// 失败广告更新状态
                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] hadSomeOneFailBacked .updateState:" + adPriority.toString());
                }
                schedule.updateState(ScheduleInfoImpl.ScheduleState.FAILED);
            } else if (schedule.isSucc() && isRun) {// 队列中已经有成功广告

                // A stored success is delivered only if no running entry came before it; the
                // failing entry itself always takes the first branch, so it is never delivered
                // here.
                if (callback != null) {
                    if (LogUtils.isEnabled) {
                        LogUtils.d(" [AdNetwork].There is someOne Succ.succScheduleInfo:" + schedule.toString());
                    }
                    callback.onSuccess(schedule.getPriorityConfig(), schedule.getAdnData());
                }
                // 当有成功的广告时，失败广告状态会先更新为失败状态，不会在再进入当前if分支，故需要退出（会有最后一个并发广告时成功的情况）
                return;
            } else if (schedule.isRunning()) {
                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] .running.scheduleInfo:" + schedule.toString());
                }
                // 中途，广告正在请求中，说明最后一个广告还没有请求完，需要继续等待，不设置当前ScheduleInfo状态
                isRun = false;
            }
        }

        // The loop reached the end without meeting a running entry or a deliverable success, so
        // the whole batch is finished and the owner may take the next one.
        if (isRun && callback != null) {// 当前并发广告组中广告已经全部请求完且都不成功，则需要尝试进行下一个并发广告组请求
            callback.onAllFailed();
        }
    }

    /**
     * 第三方SDK返回成功状态时调用
     */
    public void onSuccess(PriorityConfig adPriority, IAdnData adnData) {
        // With no batch or no config, error -2103 is reported; active is set to false only when a
        // callback exists to receive the error.
        if (CollectionUtils.isEmpty(concurrentSchedules) || adPriority == null) {
            if (LogUtils.isEnabled) {
                LogUtils.d(" [AdNetwork] concurrentScheduleInfos is empty.so call failure.");
            }

            if (callback != null) {
                callback.onError(new MeituAdException(-2103, "error"));

                // 异常需要异常梳理结束，
                active = false;
            }
            return;
        }

        // 当前并发广告组中是否还有广告在请求中，true表示没有广告正在请求中，false表示有广告正在请求中
        boolean notRun = true;
        // A success is reported at once only if no running sibling came earlier in the list;
        // otherwise it is stored with state SUCCED and reported later by onFailure when the earlier
        // siblings fail.
        for (int i = 0, len = concurrentSchedules.size(); i < len; i++) {
            // Trace for batch [A, B], both running, when B succeeds: A sets notRun to false, and B
            // is stored as SUCCED but not delivered. If A then succeeds, it is delivered at once
            // and B's data is left for releaseOthers.
            ScheduleInfoImpl schedule = concurrentSchedules.get(i);

            // Entries that are no longer running, such as ones already FAILED or SUCCED, are
            // passed over; a success reported for such an entry is ignored and its data is not
            // stored.
            if (!schedule.isRunning()) {// 当某广告被提前预备设置为其他状态，则不需再处理（如并发广告组中有一广告失败，此时并发广告组已更新状态）
                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] schedule is not running state ,so return.adnetworkid:" + schedule.toString());
                }

            } else if (adPriority.getAdnClasspath().equals(schedule.getAdnClasspath())) {
                // The data is stored before any delivery, so onFailure can deliver it later and
                // releaseOthers can destroy it.
                schedule.updateState(ScheduleInfoImpl.ScheduleState.SUCCED);
                schedule.setAdnData(adnData);

                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] hadSomeOneSuccBacked .hasHAdnResp:" + notRun + ".succScheduleAdnetworkId:" + schedule.getAdnClasspath());
                }
                // “提前”回调成功广告
                if (notRun) {
                    if (LogUtils.isEnabled) {
                        LogUtils.d(" [AdNetwork] hadSomeOneSuccBacked .hasHAdnResp returned.");
                    }
                    if (callback != null) {
                        callback.onSuccess(schedule.getPriorityConfig(), schedule.getAdnData());
                    }
                    // 当有成功广告时，当前并发广告组已经可以退出
                    return;
                }

            } else if (schedule.isRunning()) {

                // 更新当前并发广告请求状态
                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] hadSomeOneSuccBacked .running.scheduleInfo:" + schedule.toString());
                }
                // 中途，有广告请求中，当前并发广告组还不能退出
                notRun = false;
            }
        }

    }

    /**
     * 释放除指定adn之外其他已成功广告的数据
     *
     * @param adpreAdnClasspath 需要保留的adn
     */
    public void releaseOthers(String adpreAdnClasspath) {
        // Nothing to release before any batch has been taken.
        if (concurrentSchedules == null || concurrentSchedules.size() == 0) {
            return;
        }

        for (ScheduleInfoImpl scheduleInfo : concurrentSchedules) {
            // Only the data is destroyed; the entry's SUCCED state and its data reference are left
            // as they are.
            if (scheduleInfo != null && scheduleInfo.isSucc()
                    && !scheduleInfo.getAdnClasspath().equals(adpreAdnClasspath)) {//释放非当前adn的其他。

                if (LogUtils.isEnabled) {
                    LogUtils.d(" [AdNetwork] releaseOtherSuccData.adpre ad:" + adpreAdnClasspath
                            + ",will destroy scheduleInfo:" + scheduleInfo.toString());
                }

                if (scheduleInfo.getAdnData() != null) {
                    scheduleInfo.getAdnData().destroy();
                }
            }

        }
    }

    /**
     * True only for a non-null queue with at least one entry; takeNextBatch uses it to decide
     * whether to replace the current batch.
     */
    public boolean hasNext() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" hasNextBrand: mSchduleInfoQueue size:" +
                    (scheduleQueue != null ? scheduleQueue.size() : 0));
        }
        return scheduleQueue != null && !scheduleQueue.isEmpty();
    }

    public ArrayList<ScheduleInfoImpl> getConcurrentSchedules() {
        return concurrentSchedules;
    }

    /**
     * 清空队列
     */
    public void clear() {
        // This also empties the caller's list, because the queue is held by reference.
        if (scheduleQueue != null) {
            scheduleQueue.clear();
        }

        if (concurrentSchedules != null) {
            concurrentSchedules.clear();
        }
    }




    // 设置回调
    public void setCallback(ScheduleCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess delivers the chosen entry's config and data, onAllFailed signals that every entry
     * in the batch failed, and onError reports a call made with no batch or no config.
     */
    public interface ScheduleCallback {

        void onSuccess(PriorityConfig adPriority, IAdnData adnData);

        void onAllFailed();

        void onError(MeituAdException exception);

    }

    /**
     * Reads the flag that the error path of onSuccess sets to false.
     */
    public boolean isActive() {
        return active;
    }
}
