/*
 * Races a splash load against a timeout: the constructor posts a task that marks the request timed
 * out and reports failure -2006, and each receive, failure or release removes that task. An ad
 * that arrives in time is wrapped in a SplashAdView, placed full-size into the loader's container
 * and then passed to the base presenter; one that arrives late is destroyed. After a timeout,
 * onAdFailed passes nothing on, so the timeout is not followed by a second failure from that path.
 */
package caldetor;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.widget.SplashAdView;

import ads.base.AdData;
import ads.wrapper.SplashAd;
import error.AdError2;
import listener.SplashListener;
import presenter.AdState;
import presenter.BasePresenter;

/**
 * Presenter of a splash request: the ad must arrive within the splash's timeout; it is put into
 * the host's container as a {@link SplashAdView}, which {@link SplashAd#show()} starts.
 */
public class SplashPresenter extends BasePresenter<AdState, SplashAd, SplashListener, app.ads.SplashAd> {
    public boolean timedOut;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            notifyAdFailed(new AdError2(-2006, "开屏广告请求超时"));
        }
    };

    public SplashPresenter(app.ads.SplashAd adLoader, Handler handler) {
        super(adLoader, handler);
        // With no handler no timeout is scheduled, so the request waits for the ad or a failure.
        if (handler != null) {
            handler.postDelayed(timeoutTask, adLoader.getTimeout());
        }
    }

    @Override
    public AdState createState() {
        return new AdState();
    }

    @Override
    public void onAdReceive(SplashAd ad) {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // A late ad, whose failure was already reported, or one with no loader is destroyed
        // instead of shown.
        if (timedOut || adLoader == null) {
            ad.destroy();
            return;
        }
        SplashAdView splashView = new SplashAdView(adLoader, ad);
        ad.setSplashView(splashView);
        View container = adLoader.getContainer();
        // Any earlier content of the container is cleared so the splash fills it alone; a
        // container that is not a ViewGroup gets nothing added.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).removeAllViews();
            ((ViewGroup) container).addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        super.onAdReceive(ad);
    }

    @Override
    public void onAdFailed(AdError2 error) {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (!timedOut) {
            super.onAdFailed(error);
        }
    }

    public void onAdSkip(AdData ad) {
        if (adLoader != null && adLoader.listener != null) {
            adLoader.listener.onAdSkip(ad);
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        super.release();
    }
}
