// Stand-in for the ADSuyi SDK's full-screen video (see cn.zalretro.adsuyi.ADSuyiSdk). A filled ad
// has no video of its own: it is cached at once, and shown it plays to the end at once.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.loader.AbstractAdReceiveListener;
import cn.zalretro.adsuyi.loader.AdAdapter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class ADSuyiFullScreenVodAd extends ADSuyiAd<ADSuyiFullScreenVodAdListener> {

    public ADSuyiFullScreenVodAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String posId) {
        new Loader(this).loadAd(posId);
    }

    static class Loader extends AbstractAdReceiveListener<AdAdapter, ADSuyiFullScreenVodAdInfo, ADSuyiFullScreenVodAdListener, ADSuyiFullScreenVodAd> {
        Loader(ADSuyiFullScreenVodAd ad) {
            super(ad, ad.getHandler());
        }

        @Override
        protected AdAdapter createAdapter(ADSuyiPlatformPosId platformPosId) {
            return new AdAdapter(platformPosId);
        }

        @Override
        protected ADSuyiFullScreenVodAdInfo createAdInfo(AdAdapter adapter) {
            return new FullScreenVod(getAd());
        }

        @Override
        public void onAdCached() {
            final ADSuyiFullScreenVodAd ad = getAd();
            ad.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    for (ADSuyiFullScreenVodAdInfo adInfo : getAdMap().keySet()) {
                        if (ADSuyiAdUtil.canCallBack(ad)) {
                            ad.getListener().onVideoCache(adInfo);
                        }
                    }
                }
            });
        }
    }

    static class FullScreenVod extends LoadedAd implements ADSuyiFullScreenVodAdInfo {
        private final ADSuyiFullScreenVodAd ad;

        FullScreenVod(ADSuyiFullScreenVodAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean hasShown() {
            return shown;
        }

        @Override
        public void showFullScreenVod(Activity activity) {
            shown = true;
            ad.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (ADSuyiAdUtil.canCallBack(ad)) {
                        ad.getListener().onAdExpose(FullScreenVod.this);
                        ad.getListener().onVideoComplete(FullScreenVod.this);
                        ad.getListener().onAdClose(FullScreenVod.this);
                    }
                }
            });
        }
    }
}
