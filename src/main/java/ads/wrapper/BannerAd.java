/*
 * Banner wrapper over AdData that only stores the BaseAd given to setAdInfo and ignores size and
 * visibility changes.
 */
package ads.wrapper;

import ads.base.AdData;
import ads.listener.AdLoadListener;

import com.calrizo.ad.model.BaseAd;

public class BannerAd extends AdData {

    public BannerAd(AdLoadListener listener) {
        super(listener);
    }

    public void setAdInfo(BaseAd ad) {
        baseAd = ad;
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onVisibilityChanged(int visibility) {
    }
}
