package caldetor;

import android.os.Handler;

import ads.base.AdData;
import ads.wrapper.RewardVideoAd;
import listener.RewardVideoListener;
import presenter.AdState;
import presenter.BasePresenter;

/**
 * Presenter of a reward video request: the host also hears when the video is cached.
 */
public class RewardVideoPresenter extends BasePresenter<AdState, RewardVideoAd, RewardVideoListener, app.ads.RewardVideoAd> {

    public RewardVideoPresenter(app.ads.RewardVideoAd adLoader, Handler handler) {
        super(adLoader, handler);
    }

    @Override
    public AdState createState() {
        return new AdState();
    }

    /**
     * Only forwarded while the loader and its listener are both set; otherwise the cached event is
     * dropped.
     */
    @Override
    public void onAdCached(AdData ad) {
        if (adLoader != null && adLoader.listener != null) {
            adLoader.listener.onVideoCached(ad);
        }
    }
}
