// Stand-in for the ADSuyi SDK's reward video (see cn.zalretro.adsuyi.ADSuyiSdk). A filled ad has
// no video of its own: shown, it is watched to the end at once (expose, complete, reward, close).
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.loader.AbstractAdReceiveListener;
import cn.zalretro.adsuyi.loader.AdAdapter;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class ADSuyiRewardVodAd extends ADSuyiAd<ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String posId) {
        new Loader(this).loadAd(posId);
    }

    static class Loader extends AbstractAdReceiveListener<AdAdapter, ADSuyiRewardVodAdInfo, ADSuyiRewardVodAdListener, ADSuyiRewardVodAd> {
        Loader(ADSuyiRewardVodAd ad) {
            super(ad, ad.getHandler());
        }

        @Override
        protected AdAdapter createAdapter(ADSuyiPlatformPosId platformPosId) {
            return new AdAdapter(platformPosId);
        }

        @Override
        protected ADSuyiRewardVodAdInfo createAdInfo(AdAdapter adapter) {
            return new RewardVod(getAd());
        }
    }

    static class RewardVod extends LoadedAd implements ADSuyiRewardVodAdInfo {
        private final ADSuyiRewardVodAd ad;

        RewardVod(ADSuyiRewardVodAd ad) {
            this.ad = ad;
        }

        @Override
        public void showRewardVod(Activity activity) {
            if (isReleased() || shown) {
                return;
            }
            shown = true;
            ad.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!ADSuyiAdUtil.canCallBack(ad)) {
                        return;
                    }
                    ADSuyiRewardVodAdListener listener = ad.getListener();
                    listener.onAdExpose(RewardVod.this);
                    listener.onVideoComplete(RewardVod.this);
                    listener.onReward(RewardVod.this);
                    listener.onAdClose(RewardVod.this);
                }
            });
        }
    }
}
