/*
 * Wraps a loaded splash ad and its SplashAdView, which the caller supplies through setSplashView.
 * show checks, in order, that the ad is unused, that canShow allows it, and that the view is
 * attached to a parent. Only then does it show the view and mark the ad shown. getAdType reports
 * -1 unless the load listener holds valid ad info.
 */
package ads.wrapper;

import com.calrizo.ad.widget.SplashAdView;
import com.calrizo.ad.model.BaseAd;

import ads.base.AdData;

import caldetor.SplashPresenter;

import error.AdError2;

public class SplashAd extends AdData {
    public SplashAdView splashView;
    /**
     * Defaults to an empty string until setToken is called.
     */
    public String token = "";

    public SplashAd(BaseAd ad, SplashPresenter presenter) {
        super(presenter);
        this.baseAd = ad;
    }

    public void show() {
        //判断广告是否已被使用
        if (isShown()) {
            notifyError(-3011, "\u5e7f\u544a\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u52ff\u91cd\u590d\u5c55\u793a");
            return;
        }
        //判断是否能够展示广告
        if (!canShow()) return;

        // setSplashView must be called before show, since the view is dereferenced here. A
        // detached view fails the load with error -3001 and leaves the ad unshown, so show can be
        // retried.
        if (splashView.getParent() == null) {
            if (loadListener != null) {
                loadListener.onAdFailed(new AdError2(-3001,
                        "\u5f00\u5c4f\u5e7f\u544a\u89c6\u56fe\u672a\u6dfb\u52a0\u8fdb\u5bb9\u5668\u4e2d\u8fdb\u884c\u5c55\u793a"));
            }
            return;
        }
        if (splashView != null) splashView.show();
        //标记为已展示
        setShown(true);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setSplashView(SplashAdView adView) {
        this.splashView = adView;
    }

    public SplashAdView getSplashView() {
        return splashView;
    }

    @Override
    public int getAdType() {
        // Falls back to -1 when there is no load listener, no ad info, or invalid ad info.
        if (loadListener != null && loadListener.getAdInfo() != null && loadListener.getAdInfo().isValid()) {
            return super.getAdType();
        }
        return -1;
    }

}
