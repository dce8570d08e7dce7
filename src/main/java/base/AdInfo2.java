/*
 * Base for each ad format. Subclasses supply the presenter, the load from one source, exposure
 * sending, the type name and the source number. This class holds the shared state and turns
 * presenter events into reports and listener calls. loadAd(String) must run first because it sets
 * posId, slot and exposePresenter; destroy releases the presenter and drops the listener, so later
 * events reach no listener.
 */
package base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrizo.ad.model.AdSlot;
import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;

import ad.support.SdkLogger;
import ads.base.AdData;
import ads.core.AdModel;
import callback.Presenter;
import engine.AdEngine;
import error.AdError2;
import listener.BaseAdListener;

/**
 * One kind of calrizo ad the host loads for a position: {@link #loadAd(String)} looks up the
 * position's slot, makes the presenter and loads from the slot's first source. Exposure and click
 * are tracked and passed on to the host's listener; a click opens the ad's deep link or landing
 * page.
 */
public abstract class AdInfo2<L extends BaseAdListener<?>> {
    public Context context;
    public L listener;
    public Presenter exposePresenter;
    public boolean exposeSent;
    public AdModel spec = new AdModel();
    public AdSlot slot;
    public String posId;
    public BaseAd info;
    public int index;
    public boolean destroyed;

    public AdInfo2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sets the listener that later events are passed to; null silences them.
     */
    public void setAdSpec(L listener) {
        this.listener = listener;
    }

    public AdModel getSpec() {
        return spec;
    }

    public AdSlot getSlot() {
        return slot;
    }

    public int getIndex() {
        return index;
    }

    public BaseAd getInfo() {
        return info;
    }

    public void setInfo(BaseAd info) {
        this.info = info;
    }

    public String getPosId() {
        return posId;
    }

    public void loadAd(String posId) {
        this.posId = posId;
        slot = AdEngine.getInstance().getSlot(posId);
        // A missing slot, or a slot without sources, fails at once with code -2002 through
        // onError; only posId has been set by then.
        if (slot == null || slot.getSizes() == null || slot.getSizes().isEmpty()) {
            onError(new AdError2(-2002, "广告位未配置"));
            return;
        }
        AdEngine.getInstance().setCurrentPosId(posId);
        exposePresenter = createPresenter();
        // Only the first source is tried here: with sources [A, B] the load uses A alone.
        loadAd(exposePresenter, slot.getSizes().get(0));
    }

    public abstract void loadAd(Presenter presenter, AdSource adSource);

    public abstract Presenter createPresenter();

    public abstract void sendExpose();

    public abstract String getAdType();

    public abstract int getSource();

    public void onError(AdError2 error) {
        // The failure is logged with its code before the listener hears it.
        showMessage(error.getError(), error.getCode());
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    public void showMessage(String message, int code) {
        SdkLogger.logInfo(getAdType() + " " + posId + " (" + code + "): " + message);
    }

    /**
     * The raw cast passes the AdData to onAdReceive whatever type argument the listener was
     * declared with; the warnings are suppressed for that cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onAdReceive(AdData ad) {
        if (listener != null) {
            ((BaseAdListener) listener).onAdReceive(ad);
        }
    }

    public void onAdExpose(AdData ad) {
        // The ad reports its own exposure before the listener is told; a null ad or inner ad skips
        // the report, but the listener still hears the event.
        if (ad != null && ad.getAd() != null) {
            ad.getAd().reportExpose();
        }
        if (listener != null) {
            listener.onAdExpose(ad);
        }
    }

    /**
     * The ad's view was exposed.
     */
    public void onAdExpose(android.view.View view, AdData ad) {
        onAdExpose(ad);
    }

    /**
     * An event on the ad's view: 0 a click, 2 an exposure.
     */
    public void onAdReport(android.view.View view, AdData ad, int type) {
        // Any other type value is ignored; type 1, for example, does nothing.
        if (type == 0) {
            onAdClick(ad);
        } else if (type == 2) {
            onAdExpose(view, ad);
        }
    }

    public void onAdClick(AdData ad) {
        if (ad != null && ad.getAd() != null) {
            // The click is reported and the ad opened before the listener is told, so the listener
            // runs after the new activity has been requested.
            ad.getAd().reportClick();
            openAd(ad.getAd());
        }
        if (listener != null) {
            listener.onAdClick(ad);
        }
    }

    public void onAdClose(AdData ad) {
        // Close tracking needs a presenter and track URLs on the ad; without them only the
        // listener is told.
        if (ad != null && ad.getAd() != null && ad.getAd().presenter != null && ad.getAd().getTrackUrls() != null) {
            ad.getAd().presenter.report(ad.getAd().getTrackUrls().getCloseUrls());
        }
        if (listener != null) {
            listener.onAdClose(ad);
        }
    }

    /**
     * Opens the deep link when an app takes it, else the landing page.
     */
    public final void openAd(BaseAd ad) {
        String deepLink = ad.getActionInfo() != null ? ad.getActionInfo().getDeepLink() : null;
        // If no activity takes the deep link, startView returns false and the landing page is
        // tried; an empty landing URL opens nothing.
        if (!TextUtils.isEmpty(deepLink) && startView(deepLink)) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getLandingUrl())) {
            startView(ad.getLandingUrl());
        }
    }

    public final boolean startView(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the activity start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * A destroyed ad object loads and shows nothing more.
     */
    public boolean isExpired() {
        return destroyed;
    }

    /**
     * The ad loaded last.
     */
    public BaseAd getAdData() {
        return info;
    }

    public void destroy() {
        // The flag makes isExpired true; info and slot stay set.
        destroyed = true;
        if (exposePresenter != null) {
            exposePresenter.release();
            exposePresenter = null;
        }
        listener = null;
    }
}
