/*
 * Adds skip handling on top of receive handling. onAdSkip looks up the adapter that onAdReceive
 * stored for the ad, marks it skipped, reports a close event and forwards the skip to the
 * listener. Subclasses can stop a skip by overriding isSkipBlocked.
 */
package cn.zalretro.adsuyi.loader;

import android.os.Handler;

import cn.zalretro.adsuyi.ad.ADSuyiAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdInfoSkipListener;
import cn.zalretro.adsuyi.core.adapter.SkippableAdAdapter;
import cn.zalretro.adsuyi.core.report.EventReporter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * 抽象的广告跳过处理
 */
public abstract class AbstractAdSkipListener<K extends SkippableAdAdapter, T extends ADSuyiAdInfo, R extends ADSuyiAdInfoSkipListener<T>, E extends ADSuyiAd<R>> extends AbstractAdReceiveListener<K, T, R, E> implements ADSuyiAdInfoSkipListener<T> {

    public AbstractAdSkipListener(E ad, Handler handler) {
        super(ad, handler);
    }

    /**
     * 是否阻断跳过
     *
     * @param adapter 广告实例
     * @return true跳过阻断，false不阻断
     */
    public boolean isSkipBlocked(SkippableAdAdapter adapter) {
        return false;
    }

    @Override
    public void onAdSkip(T adInfo) {
        if (adInfo == null || getAdMap() == null) {
            return;
        }
        SkippableAdAdapter adapter = (SkippableAdAdapter) getAdMap().get(adInfo);
        // 同一广告只回调一次跳过
        if (adapter != null && !adapter.isSkipped()) {
            // The default never blocks. When an override returns true, the adapter is left
            // unskipped, so a later skip callback for the same ad can still go through.
            if (isSkipBlocked(adapter)) {
                return;
            }
            // The flag is set before reporting, so repeated skip callbacks for this ad fail the
            // check above and produce no second report or listener call.
            adapter.setSkipped(true);
            EventReporter.report("close", getPosId(), 1, getRequestId(), getAdSourceId(), getSourceIndex());
            if (ADSuyiAdUtil.canCallBack(getAd())) {
                getListener().onAdSkip(adInfo);
            }
        }
    }
}
