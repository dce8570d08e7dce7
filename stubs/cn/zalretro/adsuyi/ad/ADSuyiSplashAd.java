// Stand-in for the ADSuyi SDK's splash (see cn.zalretro.adsuyi.ADSuyiSdk). A filled splash has no
// creative of its own: an empty view takes the container, the splash is exposed, counts down its
// seconds and closes.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.api.KsSplashAdRequestInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.core.adapter.SkippableAdAdapter;
import cn.zalretro.adsuyi.loader.AbstractAdSkipListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    private static final int COUNT_DOWN_SECONDS = 5;
    private final ViewGroup container;
    private boolean immersive;
    private KsSplashAdRequestInfo ksRequestInfo;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    /**
     * The Kuaishou request info is for a direct Kuaishou splash; the stand-in network has one
     * source per position and keeps it only.
     */
    public void loadAd(String posId, KsSplashAdRequestInfo ksRequestInfo) {
        this.ksRequestInfo = ksRequestInfo;
        new Loader(this).loadAd(posId);
    }

    final void show(final ADSuyiAdInfo adInfo) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!ADSuyiAdUtil.canCallBack(ADSuyiSplashAd.this) || adInfo.isReleased()) {
                    return;
                }
                if (container != null) {
                    View splashView = new View(container.getContext());
                    splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ADSuyiViewUtil.addAdViewToAdContainer(container, splashView);
                }
                getListener().onAdExpose(adInfo);
                tick(adInfo, COUNT_DOWN_SECONDS);
            }
        });
    }

    private void tick(final ADSuyiAdInfo adInfo, final int secondsLeft) {
        if (!ADSuyiAdUtil.canCallBack(this) || adInfo.isReleased()) {
            return;
        }
        if (secondsLeft == 0) {
            getListener().onAdClose(adInfo);
            return;
        }
        getListener().onADTick(secondsLeft);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(adInfo, secondsLeft - 1);
            }
        }, 1000);
    }

    static class Loader extends AbstractAdSkipListener<SkippableAdAdapter, ADSuyiAdInfo, ADSuyiSplashAdListener, ADSuyiSplashAd> {
        Loader(ADSuyiSplashAd ad) {
            super(ad, ad.getHandler());
        }

        @Override
        protected SkippableAdAdapter createAdapter(ADSuyiPlatformPosId platformPosId) {
            return new SkippableAdAdapter(platformPosId);
        }

        @Override
        protected ADSuyiAdInfo createAdInfo(SkippableAdAdapter adapter) {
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
