// Stand-in for the ADSuyi SDK's native (info-flow) ad (see cn.zalretro.adsuyi.ADSuyiSdk). A load
// asks for up to count ads and gets as many as callers put in through ADSuyiSdk.fill, else "no
// fill". Each ad is rendered by the network (native express) as an empty view of the requested
// size; rendered, it is exposed.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import java.util.ArrayList;
import java.util.List;

public class ADSuyiNativeAd extends ADSuyiAd<ADSuyiNativeAdListener> {
    private ADSuyiExtraParams extraParams;

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void loadAd(final String posId, final int count) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!ADSuyiAdUtil.canCallBack(ADSuyiNativeAd.this)) {
                    return;
                }
                List<ADSuyiNativeAdInfo> ads = new ArrayList<>();
                while (ads.size() < count && ADSuyiSdk.getInstance().takeFill(posId)) {
                    ads.add(new NativeExpress());
                }
                if (ads.isEmpty()) {
                    getListener().onAdFailed(ADSuyiError.createErrorDesc("adsuyi", posId, -20110, "no fill"));
                } else {
                    getListener().onAdReceive(ads);
                }
            }
        });
    }

    class NativeExpress extends LoadedAd implements ADSuyiNativeExpressAdInfo {
        private View adView;

        @Override
        public boolean isNativeExpress() {
            return true;
        }

        @Override
        public View getNativeExpressAdView(ViewGroup container) {
            if (adView == null) {
                adView = new FrameLayout(container.getContext());
                ADSuyiAdSize size = extraParams == null ? null : extraParams.getAdSize();
                int width = size == null || size.getWidth() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : size.getWidth();
                int height = size == null || size.getHeight() <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : size.getHeight();
                adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
            return adView;
        }

        @Override
        public void render(ViewGroup container) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (ADSuyiAdUtil.canCallBack(ADSuyiNativeAd.this) && !isReleased()) {
                        shown = true;
                        getListener().onAdExpose(NativeExpress.this);
                    }
                }
            });
        }
    }
}
