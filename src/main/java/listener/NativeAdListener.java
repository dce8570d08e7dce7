package listener;

import ads.base.AdData;

/**
 * A native video ad bound to the ad that shows it (NativeAdView's "AdListener"; the banner's
 * listener has that name).
 */
public interface NativeAdListener {
    void onProgress(int progress);

    /**
     * This hands over the ad whose progress this listener then reports.
     */
    void bindData(AdData ad);
}
