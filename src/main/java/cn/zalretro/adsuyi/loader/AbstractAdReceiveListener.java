/*
 * Turns a platform's ad-received callback into the loader's success path. A non-null ad is stored
 * against the current adapter and reported as a success, the load is finished, and the caller's
 * listener is notified last. Subclasses can override onAdCached to act between caching and
 * reporting.
 */
package cn.zalretro.adsuyi.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoListener;
import cn.zalretro.adsuyi.core.report.EventReporter;
import cn.zalretro.adsuyi.core.report.LoadReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public abstract class AbstractAdReceiveListener<K extends AdAdapter, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoListener<T>, E extends ADSuyiAd<R>> extends BaseAdLoader<K, T, R, E> implements ADSuyiAdInfoListener<T> {

    public AbstractAdReceiveListener(E ad, Handler handler) {
        super(ad, handler);
    }

    /**
     * 广告缓存完成
     */
    public void onAdCached() {

    }

    @Override
    public void onAdReceive(T adInfo) {
        // Callbacks that arrive after the loader is destroyed or finished are ignored, with no
        // report and no listener call.
        if (isDestroyed() || isFinished()) {
            return;
        }
        // A null ad becomes a failure with code -20110 and is not cached.
        if (adInfo == null) {
            onAdFailed(ADSuyiError.createErrorDesc(getPlatform(), getPlatformPosId(), -20110, "返回的广告数据为空"));
            return;
        }
        cancelAdSourceTimeout();
        cancelAdTimeout();
        // onAdSkip later reads this ad-to-adapter entry to find the adapter for a skipped ad.
        getAdMap().put(adInfo, getAdapter());
        onAdCached();
        LoadReporter.report("success", getPosId(), 1, getRequestId(), getSourceIndex(), getLoadStartTime());
        EventReporter.report("success", getPosId(), 1, getRequestId(), getAdSourceId(), getSourceIndex(), getLoadStartTime());
        finishLoad();
        if (ADSuyiAdUtil.canCallBack(getAd())) {
            getListener().onAdReceive(adInfo);
        }
    }

}
