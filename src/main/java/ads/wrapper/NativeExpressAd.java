/*
 * Wraps a template-rendered feed ad. getView lazily builds a NativeExpressAdView, and show renders
 * it after the canShow gate. Clicks, closes and exposures are reported to the FlowConfigAd. Clicks
 * go through onAdReport with code 0 and exposures with code 2, each passing the current adView.
 * destroy detaches and releases the view and clears the reference.
 */
package ads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.support.ViewUtils;

import com.calrizo.ad.base.BaseAdView;
import com.calrizo.ad.widget.NativeExpressAdView;
import com.calrizo.ad.model.BaseAd;


import ads.base.AdData;
import api.AdListener;
import click.ActionListener;
import ads.core.AdVideoListener;

import app.ads.FlowConfigAd;

import caldetor.FlowConfigPresenter;

public class NativeExpressAd extends AdData {
    public Context context;
    public BaseAdView adView;
    public FlowConfigAd adData;
    /**
     * Stored only by the full constructor; getCodeId returns null after the short one.
     */
    public String codeId;

    public NativeExpressAd(BaseAd ad, @NonNull FlowConfigAd adData, @NonNull Context context, String codeId, boolean video, int index, FlowConfigPresenter presenter) {
        super(presenter);
        this.baseAd = ad;
        this.adData = adData;
        this.context = context;
        this.codeId = codeId;
        this.autoPlay = video;
        this.index = index;
    }

    public NativeExpressAd(@NonNull FlowConfigAd adData, @NonNull Context context, FlowConfigPresenter presenter) {
        super(presenter);
        this.adData = adData;
        this.context = context;
    }

    public String getTitle() {
        if (getAd() == null) return "";
        return getAd().getTitle();
    }

    public String getDescription() {
        if (getAd() == null) return "";
        return getAd().getDesc();
    }

    public String getImageUrl() {
        if (getAd() == null) return "";
        return getAd().getImageUrl();
    }

    public String getBrand() {
        if (getAd() == null) return "";
        return getAd().getBrand();
    }

    /**
     * The container is cleared first. A video view is returned only for video ads, else null.
     */
    public View renderView(FrameLayout container) {
        ViewUtils.resetViews(container);
        if (isVideoAd()) {
            return ((AdListener) getAd()).createVideoView(container.getContext(), autoPlay, index);
        }
        return null;
    }

    public boolean isVideoAd() {
        return getAd() != null && getAd() instanceof AdListener && getAd().isVideo();
    }

    public String getCodeId() {
        return codeId;
    }

    public View getView() {
        // The view is built on the first call and reused afterwards. destroy clears it, so a later
        // call builds a fresh one.
        if (adView == null) adView = new NativeExpressAdView(adData, this, context);
        return adView;
    }

    /**
     * Returns null until getView has run or after destroy.
     */
    public View getAdView() {
        return adView;
    }

    public void bindCloseClick(ImageView closeView) {
        closeView.setOnClickListener(new ActionListener() {
            @Override
            public void onViewClick(View v) {
                if (adData != null) adData.onAdClose(NativeExpressAd.this);
            }
        });
    }

    /**
     * A click is reported first, then passed to the view. Both steps are skipped when adData is
     * null.
     */
    public void bindClick(RelativeLayout container) {
        //自渲染视图
        container.setOnClickListener(new ActionListener() {
            @Override
            public void onViewClick(View v) {
                if (adData != null) {
                    adData.onAdReport(getAdView(), NativeExpressAd.this, 0);
                    if (adView != null) adView.onAdClicked();
                }
            }
        });
    }

    public void notifyExpose(ViewGroup container) {
        // The report carries whatever adView is set, possibly null if getView was never called.
        if (adData != null) adData.onAdReport(getAdView(), this, 2);
    }

    public void show() {
        //判断是否能够展示广告
        if (!canShow()) return;
        // Nothing is rendered unless getView ran first, but the ad is still marked shown.
        if (adView != null) adView.render();
        //标记为已展示
        setShown(true);
    }
    /**
     * Stores the listener in AdData's videoListener only for video ads; other calls are ignored.
     */
    public void setVideoListener(AdVideoListener listener) {
        if (isVideoAd()) {
            videoListener = listener;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adView != null) {
            // The view is removed from its parent before release, so no released view stays in a
            // layout.
            ViewUtils.removeFromParents(adView);
            adView.release();
            adView = null;
        }
    }
}
