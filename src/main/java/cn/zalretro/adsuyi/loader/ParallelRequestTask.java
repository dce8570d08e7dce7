/*
 * Decides when a loader sends its request relative to a parallel preload. If a bid-type position
 * ranks first, an unfinished preload is force-finished and results are filtered at once. If a
 * waterfall position ranks first, an unfinished preload is waited on through a
 * ParallelFinishCallback, which later filters and sends. Every other path ends in sendRequest.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 并发请求的执行任务
 */

class ParallelRequestTask implements Runnable {

    public final BaseAdLoader loader;

    public ParallelRequestTask(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.platformPosIds != null && loader.platformPosIds.size() > 0) {
            // Only the first entry decides the branch, as the top-ranked position.
            if (((ADSuyiPlatformPosId) loader.platformPosIds.get(0)).isBidType()) {
                ADSuyiLogUtil.ti("ADSuyiParallel", "HB 出价排位第一");
                if (loader.parallelCache != null) {
                    ADSuyiLogUtil.ti("ADSuyiParallel", "预加载不为空，有并发请求的情况下");
                    if (!loader.parallelCache.isFinished()) {
                        ADSuyiLogUtil.ti("ADSuyiParallel", "瀑布流第一位还没有返回值，则强制标记结束");
                        // A bid winner does not wait for the waterfall head, so the preload is
                        // marked force-finished and filtering uses whatever results exist now.
                        loader.parallelCache.markForceFinished(true);
                        loader.finishParallel();
                    } else {
                        ADSuyiLogUtil.ti("ADSuyiParallel", "瀑布流第一位已经有返回状态了");
                    }
                    ADSuyiLogUtil.ti("ADSuyiParallel", "执行这里已经明确并发请求有结果了（无论是正常结束还是强制结束） 过滤结果，发起请求");
                    loader.filterResults(loader.platformPosIds);
                } else {
                    ADSuyiLogUtil.ti("ADSuyiParallel", "没有并发请求预加载渠道，直接发起请求");
                }
            } else {
                ADSuyiLogUtil.ti("ADSuyiParallel", "瀑布流 出价排位第一");
                if (loader.parallelCache != null) {
                    ADSuyiLogUtil.ti("ADSuyiParallel", "预加载不为空，有并发请求的情况下");
                    if (!loader.parallelCache.isFinished()) {
                        ADSuyiLogUtil.ti("ADSuyiParallel", "并发请求未完成，开始注册监听并发回调结束发起请求");
                        ParallelFinishCallback callback = new ParallelFinishCallback(this);
                        // Returning here skips sendRequest, so on this path the request goes out
                        // only through the callback.
                        loader.finishCallbacks.addFinishCallback(callback);
                        // 等并发请求结束后由回调发起请求
                        return;
                    } else {
                        ADSuyiLogUtil.ti("ADSuyiParallel", "并发请求已完成，过滤结果发起发起请求");
                        loader.filterResults(loader.platformPosIds);
                    }
                } else {
                    ADSuyiLogUtil.ti("ADSuyiParallel", "没有并发请求预加载渠道，直接发起请求");
                }
            }
        } else {
            // A null or empty list still falls through to sendRequest instead of returning early.
            ADSuyiLogUtil.ti("ADSuyiParallel", "广告请求列类数量异常状态加载广告，自动抛出错误回调");
        }
        loader.sendRequest();
    }
}
