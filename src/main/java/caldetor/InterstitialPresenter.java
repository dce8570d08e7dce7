/*
 * Presenter of an interstitial request that keeps the base presenter's flow and only supplies a
 * fresh AdState for each request.
 */
package caldetor;

import android.os.Handler;

import app.ads.InterstitialAd;
import listener.InterstitialListener;
import presenter.AdState;
import presenter.BasePresenter;

/**
 * Presenter of an interstitial request.
 */
public class InterstitialPresenter extends BasePresenter<AdState, ads.wrapper.InterstitialAd, InterstitialListener, InterstitialAd> {

    public InterstitialPresenter(InterstitialAd adLoader, Handler handler) {
        super(adLoader, handler);
    }

    @Override
    public AdState createState() {
        return new AdState();
    }
}
