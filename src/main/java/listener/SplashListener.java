package listener;

import ads.base.AdData;

/**
 * What the host hears of its splash ad: also each second left, and a skip.
 */
public interface SplashListener extends BaseAdListener<ads.wrapper.SplashAd> {
    /**
     * millisLeft is the remaining display time in milliseconds.
     */
    void onAdTick(long millisLeft);

    void onAdSkip(AdData ad);
}
