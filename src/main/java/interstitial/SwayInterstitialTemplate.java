package interstitial;

import com.calrizo.ad.widget.InterstitialAdView;

import ads.wrapper.InterstitialAd;

/**
 * Template 4: the full picture, with the sway interaction the ad carries (interact type 5).
 */
public class SwayInterstitialTemplate extends PicInterstitialTemplate {

    public SwayInterstitialTemplate(InterstitialAdView containerView, InterstitialAd interstitialAd) {
        // All drawing comes from the picture template. This class adds nothing to it.
        super(containerView, interstitialAd);
    }
}
