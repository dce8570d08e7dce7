/*
 * Wraps one loaded interstitial ad together with its AdModel and the app-side listener, and shows
 * it in a dialog. show builds an InterstitialDialog holding an InterstitialAdView, and the close
 * button reports to the listener and dismisses the dialog. Only the four-argument-plus-ad
 * constructor sets baseAd; the other leaves it as AdData holds it. destroy runs AdData's cleanup
 * first, then releases the view if show created one.
 */
package ads.wrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import ad.support.ViewUtils;

import com.calrizo.ad.widget.InterstitialAdView;
import com.calrizo.ad.model.BaseAd;


import ads.base.AdData;
import api.AdListener;
import click.ActionListener;
import ads.core.AdModel;
import ads.dialog.InterstitialDialog;

import caldetor.InterstitialPresenter;

public class InterstitialAd extends AdData {
    public AdModel ad;
    public app.ads.InterstitialAd listener;
    public InterstitialDialog dialog;
    public InterstitialAdView adView;
    /**
     * Index handed in by the caller at construction; it is only returned by getPosition.
     */
    public int position;

    public InterstitialAd(BaseAd ad, AdModel model, app.ads.InterstitialAd listener, int index, InterstitialPresenter presenter) {
        super(presenter);
        this.baseAd = ad;
        this.ad = model;
        this.listener = listener;
        this.position = index;
    }

    public InterstitialAd(AdModel model, app.ads.InterstitialAd listener, int index, InterstitialPresenter presenter) {
        super(presenter);
        this.ad = model;
        this.listener = listener;
        this.position = index;
    }

    /**
     * The container is cleared first, even when no view is returned. An auto-play view comes back
     * only for video ads, so callers must handle null.
     */
    public View renderView(FrameLayout container) {
        ViewUtils.resetViews(container);
        if (isVideoAd()) {
            return ((AdListener) getAd()).createAutoPlayView(container.getContext(), autoPlay);
        }
        return null;
    }

    /**
     * Returns an empty string when no listener is set; otherwise the listener's source is
     * converted to text.
     */
    public String getSource() {
        if (listener == null) {
            return "";
        }
        return String.valueOf(listener.getSource());
    }

    /**
     * The listener must be set, because it is read without a null check.
     */
    public int getEcpm() {
        return listener.getInfo().getPrice();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns true at the first check that passes, in this order: title, description, then the
     * action-info deep link test. Any exception thrown by the ad's accessors gives false.
     */
    public boolean hasContent() {
        if (getAd() == null) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(getAd().getTitle())) {
                return true;
            }
            if (!TextUtils.isEmpty(getAd().getDesc())) {
                return true;
            }
            if (getAd().getActionInfo() != null && TextUtils.isEmpty(getAd().getActionInfo().getDeepLink())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean isVideoAd() {
        // The instanceof test guards the cast to AdListener in renderView.
        return getAd() != null && getAd() instanceof AdListener && getAd().isVideo();
    }

    public void show(Activity activity) {
        //判断广告是否已被使用
        if (isShown()) {
            notifyError(-3011, "\u5e7f\u544a\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u52ff\u91cd\u590d\u5c55\u793a");
            return;
        }
        //判断是否能够展示广告
        if (!canShow()) return;

        // With a null activity no dialog is built, yet the ad is still marked as shown below, so a
        // later show call fails with the reused-ad error.
        if (activity != null) {
            dialog = new InterstitialDialog(activity);
            adView = new InterstitialAdView(listener, this, ad);
            //关闭按钮
            adView.setCloseClickListener(new ActionListener() {
                // The listener hears about the close before the dialog is dismissed.
                @Override
                public void onViewClick(View v) {
                    if (listener != null) listener.onAdClose(InterstitialAd.this);
                    if (dialog != null) dialog.dismiss();
                }
            });
            this.dialog.setContent(adView, this, ad);
            this.dialog.show();
        }
        //标记为已展示
        setShown(true);
    }

    @Override
    public void destroy() {
        super.destroy();
        // adView is null when show never reached the view-building branch.
        if (adView != null) adView.release();
    }

}
