/*
 * Collects the feed ads of one request into the presenter's list and hands the whole batch to the
 * app's listener, recording the first ad's data on the loader.
 */
package caldetor;

import android.os.Handler;

import java.util.List;

import app.ads.FlowListAd;
import ads.wrapper.NativeAd;
import listener.FlowListListener;
import presenter.AdState;
import presenter.BasePresenter;

/**
 * Presenter of a feed ad request: the ads come as a list.
 */
public class FlowListPresenter extends BasePresenter<AdState, NativeAd, FlowListListener, FlowListAd> {

    public FlowListPresenter(FlowListAd adLoader, Handler handler) {
        super(adLoader, handler);
    }

    @Override
    public AdState createState() {
        return new AdState();
    }

    public void onAdReceive(List<NativeAd> ads) {
        getAdList().addAll(ads);
        // An empty batch is still added to the list but reaches no listener, which also keeps
        // get(0) from failing.
        if (adLoader != null && !ads.isEmpty()) {
            adLoader.setInfo(ads.get(0).getAd());
            if (adLoader.listener != null) {
                adLoader.listener.onAdListReceive(ads);
            }
        }
    }
}
