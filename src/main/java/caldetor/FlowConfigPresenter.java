/*
 * Presenter for feed ads that arrive as a list: onAdReceive adds them all to the presenter's list,
 * records the first ad's inner ad on the loader and passes the whole list to the loader's
 * listener.
 */
package caldetor;

import android.os.Handler;

import java.util.List;

import app.ads.FlowConfigAd;
import ads.wrapper.NativeExpressAd;
import listener.FlowConfigListener;
import presenter.AdState;
import presenter.BasePresenter;

/**
 * Presenter of a template feed request: the ads come as a list.
 */
public class FlowConfigPresenter extends BasePresenter<AdState, NativeExpressAd, FlowConfigListener, FlowConfigAd> {

    public FlowConfigPresenter(FlowConfigAd adLoader, Handler handler) {
        super(adLoader, handler);
    }

    @Override
    public AdState createState() {
        return new AdState();
    }

    public void onAdReceive(List<NativeExpressAd> ads) {
        getAdList().addAll(ads);
        // An empty list is still added but sets no info and reaches no listener; a null loader
        // skips both steps as well.
        if (adLoader != null && !ads.isEmpty()) {
            adLoader.setInfo(ads.get(0).getAd());
            if (adLoader.listener != null) {
                adLoader.listener.onAdListReceive(ads);
            }
        }
    }
}
