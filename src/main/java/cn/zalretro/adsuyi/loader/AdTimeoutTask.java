/*
 * Runs on the overall load timeout: it stops the loader's timer, reports failure -20100, then
 * finishes the load.
 */
package cn.zalretro.adsuyi.loader;

class AdTimeoutTask implements Runnable {

    public final BaseAdLoader loader;

    public AdTimeoutTask(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.cancelTimer();
        loader.loadFailed(-20100, "获取广告超时");
        loader.onLoadFinished();
    }
}
