/*
 * Wraps a loaded interstitial from the wrapped SDK as an ADSuyi interstitial, so it is displayed
 * at most once. showInterstitial returns without effect if the ad is released, missing, already
 * shown or expired. Otherwise it marks the ad shown and hands the activity to the wrapped ad.
 * releaseAdapter clears the wrapped ad, so later show calls do nothing.
 */
package cn.zalretro.adsuyi.adapter.calrizo.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import ads.wrapper.InterstitialAd;

public class CalrizoInterstitialAd
        extends CalrizoBaseAdapterAd<ADSuyiInterstitialAdListener, InterstitialAd>
        implements ADSuyiInterstitialAdInfo {

    public boolean shown;

    public CalrizoInterstitialAd(String adPlatformPosId) {
        super(adPlatformPosId);
    }

    @Override
    public boolean hasExpired() {
        // Callers must ensure the wrapped ad is non-null; showInterstitial checks getAdapterAdInfo
        // before it calls this.
        return getAdapterAdInfo().isExpired();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showInterstitial(@NonNull Activity activity) {

        if (activity == null || isReleased() || !isReady() || getAdapterAdInfo() == null || hasShown() || hasExpired()) {
            return;
        }

        // The flag is set before show, so a repeated call is rejected by hasShown.
        shown = true;
        getAdapterAdInfo().show(activity);
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        setAdapterAdInfo(null);
    }
}
