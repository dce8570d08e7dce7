/*
 * Passes bid-load results back to a loader. A successful bid load posts the loader's timeout
 * runnable to its timeout handler. Total failure reports error -20115 and then finishes the load.
 */
package cn.zalretro.adsuyi.loader;

import cn.zalretro.adsuyi.core.bid.load.listener.BidLoadListener;

class AdLoadCallback implements BidLoadListener {

    public final BaseAdLoader loader;

    public AdLoadCallback(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoaded() {
        if (loader.timeoutHandler != null && loader.timeoutRunnable != null) {
            loader.timeoutHandler.post(loader.timeoutRunnable);
        }
    }

    @Override
    public void onAllFailed() {
        loader.loadFailed(-20115, "所有三方竞价广告位均没有获取到广告");
        loader.onLoadFinished();
    }
}
