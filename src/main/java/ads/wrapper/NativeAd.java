/*
 * Wraps a self-rendered feed ad: the app lays out its own views and binds them here. bindView
 * records the container, passes it to the ad, calls render, then wires click views. render
 * attaches an ExposureTracker to the container; it calls back onViewExpose, which forwards the
 * exposure to the FlowListAd. Click views report through onAdReport, while a view bound with
 * bindClick reports through onAdClick. Text getters return "" when no ad is present.
 */
package ads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.support.ViewUtils;

import com.calrizo.ad.model.BaseAd;


import ads.base.AdData;
import api.AdListener;
import click.ActionListener;
import ads.core.AdVideoListener;
import listener.CoverLoadListener;

import app.ads.FlowListAd;
import app.exposure.ExposeListener;
import app.exposure.ExposureTracker;

import caldetor.FlowListPresenter;

import java.util.Arrays;
import java.util.List;

public class NativeAd extends AdData implements ExposeListener {
    public FlowListAd adData;
    /**
     * Created in render only when a container was already bound; otherwise it stays null.
     */
    public ExposureTracker renderer;
    /**
     * Must be set before render, which bindView ensures by assigning it first.
     */
    public ViewGroup container;

    public NativeAd(BaseAd ad, @NonNull FlowListAd adData, @NonNull Context context, boolean video, int index, FlowListPresenter presenter) {
        super(presenter);
        this.baseAd = ad;
        this.adData = adData;
        this.autoPlay = video;
        this.index = index;
    }

    /**
     * This constructor leaves baseAd, autoPlay and index as AdData holds them.
     */
    public NativeAd(@NonNull FlowListAd adData, @NonNull Context context, FlowListPresenter presenter) {
        super(presenter);
        this.adData = adData;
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

    public String getSubtitle() {
        if (getAd() == null) return "";
        return getAd().getSubtitle();
    }

    /**
     * Unlike the text getters, this returns null, not an empty list, when no ad is present.
     */
    public List<String> getImageUrls() {
        if (getAd() == null) return null;
        return getAd().getImageUrlList();
    }

    /**
     * The group is cleared even when no view is returned. A video view, sized by autoPlay and
     * index, comes back only for video ads; otherwise the result is null.
     */
    public View renderView(ViewGroup group) {
        ViewUtils.resetViews(group);
        if (isVideoAd()) {
            return ((AdListener) getAd()).createVideoView(group.getContext(), autoPlay, index);
        }
        return null;
    }

    public boolean isVideoAd() {
        return getAd() != null && getAd() instanceof AdListener && getAd().isVideo();
    }

    /**
     * Every view in the list gets a listener that reports a click with code 0. A null or empty
     * list binds nothing.
     */
    public void bindClickListeners(List<View> views) {
        if (views != null && views.size() > 0) {
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setOnClickListener(new ActionListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (adData != null) {//点击上报
                            adData.onAdReport(v, NativeAd.this, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * The view must not be null, since it is dereferenced directly.
     */
    public void bindClick(View clickView) {
        clickView.setOnClickListener(new ActionListener() {
            @Override
            public void onViewClick(View v) {
                if (adData != null) adData.onAdClick(NativeAd.this);
            }
        });
    }

    /**
     * The ad is marked shown even when no container is bound, in which case no exposure tracking
     * starts.
     */
    public void render() {
        //判断是否能够展示广告
        if (!canShow()) return;
        if (this.container != null) {
            // This instance is the ExposeListener, so exposure events arrive at onViewExpose.
            this.renderer = new ExposureTracker(true, true, this);
            this.renderer.attach(this.container);
        }
        //标记为已展示
        setShown(true);
    }

    @Override
    public void onViewExpose() {
        // The exposure is reported together with the container bound by bindView.
        if (adData != null) adData.onAdExpose(container, this);
    }

    public void bindView(@NonNull ViewGroup container, View... clickList) {
        this.container = container;
        // The ad gets the container before render, so it already holds it when tracking starts.
        if (getAd() != null) {
            getAd().setContainer(this.container);
        }
        //渲染广告
        render();
        //绑定自渲染点击事件
        List<View> views = null;
        // Passing no click views leaves views null, and bindClickListeners then skips binding.
        if (clickList != null && clickList.length > 0) {
            views = Arrays.asList(clickList);
        }
        bindClickListeners(views);
    }

    /**
     * The adapter forwards video start, pause, error and finish to the listener. Cover readiness
     * is also forwarded as onVideoStart, so the listener can get that call from both events. Cover
     * start, finish and error are dropped.
     */
    public void setVideoListener(AdVideoListener listener) {
        // Only video ads accept a listener; in other cases the call is silently
        // ignored.
        if (isVideoAd() && getAd() != null && getAd() instanceof AdListener && listener != null) {
            ((AdListener) getAd()).setVideoListener(new CoverLoadListener() {
                @Override
                public void onCoverStart() {

                }

                @Override
                public void onCoverReady(AdListener adListener) {
                    if (listener != null) listener.onVideoStart(adListener);
                }

                @Override
                public void onVideoStart(AdListener adListener) {
                    if (listener != null) listener.onVideoStart(adListener);
                }

                @Override
                public void onVideoPause(AdListener adListener) {
                    if (listener != null) listener.onVideoPause(adListener);
                }

                @Override
                public void onVideoError(AdListener adListener) {
                    if (listener != null) listener.onVideoError(adListener);
                }

                @Override
                public void onVideoFinish(AdListener adListener) {
                    if (listener != null) listener.onVideoFinish(adListener);
                }

                @Override
                public void onCoverFinish() {

                }

                @Override
                public void onCoverError(AdListener adListener) {

                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
