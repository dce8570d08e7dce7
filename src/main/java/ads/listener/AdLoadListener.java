package ads.listener;

import com.calrizo.ad.model.BaseAd;

import ads.base.AdData;
import error.AdError2;

/**
 * What an ad wrapper reports to the presenter that loaded it.
 */
public interface AdLoadListener {
    /**
     * Gets AdData's codes, such as -3002 for a destroyed ad or -3011 for reuse.
     */
    void onAdFailed(AdError2 error);

    /**
     * The ad this presenter received last.
     */
    BaseAd getAdInfo();

    void onAdExpose(AdData ad);

    void onAdClick(AdData ad);

    void onAdClose(AdData ad);

    /**
     * The ad's video is in the cache.
     */
    void onAdCached(AdData ad);
}
