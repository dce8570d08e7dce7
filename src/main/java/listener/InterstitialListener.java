package listener;

/**
 * What the host hears of its interstitials; the ad received is an {@link ads.wrapper.InterstitialAd}
 * to show.
 */
public interface InterstitialListener extends BaseAdListener<ads.wrapper.InterstitialAd> {
}
