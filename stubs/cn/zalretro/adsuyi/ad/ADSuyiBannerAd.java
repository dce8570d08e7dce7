// Stand-in for the ADSuyi SDK's banner (see cn.zalretro.adsuyi.ADSuyiSdk). A filled banner has no
// creative of its own: an empty view of the container's size takes the container, and the banner
// is exposed. The stand-in network has no further ads, so the banner is not refreshed.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.loader.AbstractAdReceiveListener;
import cn.zalretro.adsuyi.loader.AdAdapter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {
    private final ViewGroup container;
    private int autoRefreshInterval;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public void setAutoRefreshInterval(int seconds) {
        this.autoRefreshInterval = seconds;
    }

    public void loadAd(String posId) {
        new Loader(this).loadAd(posId);
    }

    @Override
    public void release() {
        super.release();
        if (container != null) {
            container.removeAllViews();
        }
    }

    final void show(final ADSuyiAdInfo adInfo) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!ADSuyiAdUtil.canCallBack(ADSuyiBannerAd.this) || adInfo.isReleased()) {
                    return;
                }
                if (container != null) {
                    View bannerView = new View(container.getContext());
                    bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ADSuyiViewUtil.addAdViewToAdContainer(container, bannerView);
                }
                getListener().onAdExpose(adInfo);
            }
        });
    }

    static class Loader extends AbstractAdReceiveListener<AdAdapter, ADSuyiAdInfo, ADSuyiBannerAdListener, ADSuyiBannerAd> {
        Loader(ADSuyiBannerAd ad) {
            super(ad, ad.getHandler());
        }

        @Override
        protected AdAdapter createAdapter(ADSuyiPlatformPosId platformPosId) {
            return new AdAdapter(platformPosId);
        }

        @Override
        protected ADSuyiAdInfo createAdInfo(AdAdapter adapter) {
            return new LoadedAd();
        }

        @Override
        public void onAdReceive(ADSuyiAdInfo adInfo) {
            super.onAdReceive(adInfo);
            if (adInfo != null && getAdMap().containsKey(adInfo)) {
                getAd().show(adInfo);
            }
        }
    }
}
