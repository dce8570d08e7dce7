package ads.base;

import com.calrizo.ad.model.BaseAd;
import com.calrizo.ad.model.VideoAdView;

import ads.listener.AdLoadListener;
import error.AdError2;

/**
 * One loaded ad as the host shows it: the ad, whether it may still be shown, and the presenter it
 * reports to.
 */
public class AdData {
    public BaseAd baseAd;
    public AdLoadListener loadListener;
    public boolean autoPlay = true;
    public int index;
    public boolean shown;
    public boolean enabled = true;
    public boolean destroyed;

    public AdData(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public BaseAd getAd() {
        return baseAd;
    }

    public BaseAd getAdInfo() {
        return baseAd;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpired() {
        return baseAd == null || baseAd.isExpired();
    }

    /**
     * A destroyed, disabled or expired ad is not shown; the presenter hears why.
     */
    public boolean canShow() {
        if (destroyed || baseAd == null) {
            notifyError(-3002, "广告已销毁");
            return false;
        }
        if (!enabled) {
            notifyError(-3003, "广告不可展示");
            return false;
        }
        if (baseAd.isExpired()) {
            notifyError(-3004, "广告已过期");
            return false;
        }
        return true;
    }

    public void notifyError(int code, String message) {
        if (loadListener != null) {
            loadListener.onAdFailed(new AdError2(code, message));
        }
    }

    /**
     * A video ad starts caching its video before it is shown.
     */
    public void prepare() {
        if (baseAd instanceof VideoAdView) {
            ((VideoAdView) baseAd).resolveCachePath();
        }
    }

    public void onCached() {
        if (loadListener != null) {
            loadListener.onAdCached(this);
        }
    }

    /**
     * 3 for a video ad, 1 for a picture.
     */
    public int getAdType() {
        return baseAd != null && baseAd.isVideo() ? 3 : 1;
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onVisibilityChanged(int visibility) {
    }

    public void destroy() {
        destroyed = true;
        if (baseAd != null) {
            baseAd.destroy();
        }
        loadListener = null;
    }
}
