package listener;

/**
 * What the host hears of its banner ads; the ad received is an {@link ads.wrapper.BannerAd}.
 */
public interface AdListener extends BaseAdListener<ads.wrapper.BannerAd> {
}
