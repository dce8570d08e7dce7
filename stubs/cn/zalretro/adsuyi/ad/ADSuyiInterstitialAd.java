// Stand-in for the ADSuyi SDK's interstitial (see cn.zalretro.adsuyi.ADSuyiSdk). A filled ad has
// no creative of its own: shown, it is exposed and closed at once.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.loader.AbstractAdReceiveListener;
import cn.zalretro.adsuyi.loader.AdAdapter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class ADSuyiInterstitialAd extends ADSuyiAd<ADSuyiInterstitialAdListener> {

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String posId) {
        new Loader(this).loadAd(posId);
    }

    static class Loader extends AbstractAdReceiveListener<AdAdapter, ADSuyiInterstitialAdInfo, ADSuyiInterstitialAdListener, ADSuyiInterstitialAd> {
        Loader(ADSuyiInterstitialAd ad) {
            super(ad, ad.getHandler());
        }

        @Override
        protected AdAdapter createAdapter(ADSuyiPlatformPosId platformPosId) {
            return new AdAdapter(platformPosId);
        }

        @Override
        protected ADSuyiInterstitialAdInfo createAdInfo(AdAdapter adapter) {
            return new Interstitial(getAd());
        }

        @Override
        public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
            super.onAdReceive(adInfo);
            if (adInfo != null && getAdMap().containsKey(adInfo) && ADSuyiAdUtil.canCallBack(getAd())) {
                getListener().onAdReady(adInfo);
            }
        }
    }

    static class Interstitial extends LoadedAd implements ADSuyiInterstitialAdInfo {
        private final ADSuyiInterstitialAd ad;

        Interstitial(ADSuyiInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public boolean hasExpired() {
            return false;
        }

        @Override
        public boolean hasShown() {
            return shown;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void showInterstitial(Activity activity) {
            shown = true;
            ad.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (ADSuyiAdUtil.canCallBack(ad)) {
                        ad.getListener().onAdExpose(Interstitial.this);
                        ad.getListener().onAdClose(Interstitial.this);
                    }
                }
            });
        }
    }
}
