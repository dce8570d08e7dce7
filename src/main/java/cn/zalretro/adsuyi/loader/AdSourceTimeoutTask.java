/*
 * Runs when a single ad source takes too long. It releases that source's adapter loader, then
 * passes a -20122 error naming the current platform and position to the loader's error handling.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

class AdSourceTimeoutTask implements Runnable {

    public final BaseAdLoader loader;

    public AdSourceTimeoutTask(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.adapterLoader != null) {
            loader.adapterLoader.release();
        }
        if (loader.platformPosId != null) {
            loader.handleError(ADSuyiError.createErrorDesc(loader.platformPosId.getPlatform(), loader.platformPosId.getPlatformPosId(), -20122, "广告源获取广告超时"));
        }
    }
}
