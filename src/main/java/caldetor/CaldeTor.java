/*
 * Presents banner ads on top of the generic presenter: request and close events go to the event
 * reporter, a refresh swaps the ad list instead of adding to it, and the loader's container is
 * emptied on failure and on release.
 */
package caldetor;

import android.os.Handler;

import ad.support.AdValidator;

import ads.wrapper.BannerAd;


import presenter.AdState;
import presenter.BasePresenter;

import error.AdError2;

import listener.AdListener;

import report.EventReporter;

/**
 * Banner 广告 Presenter
 * <p>
 * 继承通用 {@link BasePresenter}，处理 Banner 广告的加载结果，
 * 并上报请求与关闭事件。
 */
public class CaldeTor extends BasePresenter<AdState, BannerAd, AdListener, app.ads.BannerAd> implements AdListener {

    public boolean firstRequest = true;

    public CaldeTor(app.ads.BannerAd adLoader, Handler handler) {
        super(adLoader, handler);
    }

    @Override
    public AdState createState() {
        return new AdState();
    }

    @Override
    public void refresh() {
        // 首次请求不上报
        if (firstRequest) {
            // Clearing the flag before returning means only the first refresh skips reporting, and
            // every later one sends a request event.
            firstRequest = false;
            return;
        }
        EventReporter.report("request", getPosId(), 1, getRequestId());
    }

    @Override
    public void close() {
        EventReporter.report("close", getPosId(), 1, getRequestId());
    }

    @Override
    public void onAdReceive(BannerAd ad) {
        // Old ads are dropped and the flag is reset before the base class stores the new ad, so
        // the list holds only the fresh result.
        if (isRefreshing()) {
            getAdList().clear();
            setRefreshing(false);
        }
        super.onAdReceive(ad);
    }

    @Override
    public void onAdFailed(AdError2 error) {
        // Outside a refresh, and with an unexpired loader, the shown banner views are removed; the
        // failure is notified either way.
        if (!isRefreshing() && !AdValidator.isExpired(getAdLoader())) {
            if (getAdLoader().getContainer() != null) {
                getAdLoader().getContainer().removeAllViews();
            }
        }
        notifyAdFailed(error);
    }

    @Override
    public void release() {
        app.ads.BannerAd loader = getAdLoader();
        if (loader != null && loader.getContainer() != null) {
            loader.getContainer().removeAllViews();
        }
        super.release();
    }
}
