/*
 * Forwards media events from the SDK's interstitial video to the listener of the FullScreenVodAd
 * it was built with, passing that ad's adSuyiAd. Only completion, errors and page close are
 * forwarded; the other callbacks do nothing. Each forward is skipped unless both the listener and
 * adSuyiAd are set.
 */
package cn.zalretro.adsuyi.adapter.gdt.bidding;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

class FullScreenVideoListener implements UnifiedInterstitialMediaListener {
    private final FullScreenVodAd ad;

    public FullScreenVideoListener(FullScreenVodAd fullScreenVodAd) {
        this.ad = fullScreenVodAd;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        if (ad.getAdListener() != null && ad.adSuyiAd != null) {
            ad.getAdListener().onVideoComplete(ad.adSuyiAd);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (ad.getAdListener() != null && ad.adSuyiAd != null) {
            // The SDK error's code and message are copied into an ADSuyiError.
            ad.getAdListener().onVideoError(ad.adSuyiAd, new ADSuyiError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {
        // Closing needs the full-screen listener type, so the listener is cast; a listener of any
        // other type would throw ClassCastException here.
        if (ad.getAdListener() != null && ad.adSuyiAd != null) {
            ((ADSuyiFullScreenVodAdListener) ad.getAdListener()).onAdClose(ad.adSuyiAd);
        }
    }
}
