/*
 * ParallelRequestTask registers this when a waterfall position ranks first and the parallel
 * preload is still running. Once that preload finishes, it filters the loader's position list
 * against the results and sends the request.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.parallel.listener.ParallelFinishListener;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

/**
 * 并发请求结果回调
 */

class ParallelFinishCallback implements ParallelFinishListener {

    public final ParallelRequestTask owner;

    public ParallelFinishCallback(ParallelRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        ADSuyiLogUtil.ti("ADSuyiParallel", "并发请求结果已返回，过滤结果发起发起请求");
        owner.loader.filterResults(owner.loader.platformPosIds);
        owner.loader.sendRequest();
    }

}
