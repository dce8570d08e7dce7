/*
 * Base presenter for one ad request, tying the loaded ads to the AdInfo2 object that asked for
 * them. The constructor builds the subclass's state. request counts attempts, and onAdReceive
 * stores each ad and hands it to the loader. Click, close and failure events are forwarded to the
 * loader, while exposures are only counted. release destroys the ads and drops the loader, after
 * which the null checks silently drop any late callback.
 */
package presenter;

import android.os.Handler;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.BaseAd;

import java.util.ArrayList;
import java.util.List;

import ad.support.SdkLogger;
import ads.base.AdData;
import ads.listener.AdLoadListener;
import base.AdInfo2;
import callback.Presenter;
import error.AdError2;

/**
 * Presenter of one ad request: keeps the ads received, hands them to the ad object that loaded
 * them and passes the ads' errors, exposures and cache events on to it.
 */
public abstract class BasePresenter<S extends AdState, A extends AdData, L, T extends AdInfo2<?>> implements Presenter, AdLoadListener {
    public T adLoader;
    public Handler handler;
    public S state;
    public final List<A> adList = new ArrayList<>();

    public BasePresenter(T adLoader, Handler handler) {
        this.adLoader = adLoader;
        this.handler = handler;
        // createState runs from this constructor before the subclass's own field initializers, so
        // it must not depend on them.
        this.state = createState();
    }

    public abstract S createState();

    public T getAdLoader() {
        return adLoader;
    }

    public List<A> getAdList() {
        return adList;
    }

    public String getPosId() {
        return adLoader != null ? adLoader.getPosId() : null;
    }

    public String getRequestId() {
        return state.requestId;
    }

    public boolean isRefreshing() {
        return state.refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        state.refreshing = refreshing;
    }

    /**
     * Both are empty hooks for subclasses to override.
     */
    public void refresh() {
    }

    public void close() {
    }

    @Override
    public void request(AdSlot slot, int index) {
        state.requestCount++;
        SdkLogger.logInfo("request " + (slot != null ? slot.getPosId() : getPosId()) + " #" + index + " " + getRequestId());
    }

    public void onAdReceive(A ad) {
        adList.add(ad);
        if (adLoader != null) {
            // The received ad becomes the loader's current info before the loader is notified, so
            // getAdInfo already returns it during the callback.
            adLoader.setInfo(ad.getAd());
            adLoader.onAdReceive(ad);
        }
    }

    public void notifyAdFailed(AdError2 error) {
        if (adLoader != null) {
            adLoader.onError(error);
        }
    }

    @Override
    public void onAdFailed(AdError2 error) {
        notifyAdFailed(error);
    }

    @Override
    public BaseAd getAdInfo() {
        return adLoader != null ? adLoader.getInfo() : null;
    }

    @Override
    public void onAdExpose(AdData ad) {
        // Exposures are only counted in the state and are not forwarded to the loader.
        state.exposeCount++;
    }

    @Override
    public void onAdClick(AdData ad) {
        if (adLoader != null) {
            adLoader.onAdClick(ad);
        }
    }

    @Override
    public void onAdClose(AdData ad) {
        if (adLoader != null) {
            adLoader.onAdClose(ad);
        }
    }

    @Override
    public void onAdCached(AdData ad) {
    }

    @Override
    public void release() {
        for (A ad : adList) {
            ad.destroy();
        }
        adList.clear();
        // Clearing the loader makes every later forwarding method a no-op; getPosId and getAdInfo
        // then return null.
        adLoader = null;
    }
}
