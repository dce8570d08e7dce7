/*
 * Draws a feed ad as a native view tree once render is called: an optional background from the
 * host's AdConfig, a media slot holding the ad's rendered video view or else an image loaded
 * through the SDK settings, a title, an optional two-line description, and a close icon at the top
 * right. Clicks on the content and the close icon are bound through the NativeExpressAd, and an
 * ExposureTracker attached to this view calls onViewExpose, which reports exposure to the ad.
 * release detaches the tracker and clears the children.
 */
package com.calrizo.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.R;
import com.calrizo.ad.base.BaseAdView;
import com.calrizo.ad.model.BaseAd;
import com.calrizo.sensor.PlayerCoverView;

import ad.config.AdConfig;
import ad.support.ScreenUtils;
import ad.support.ViewUtils;
import app.ads.FlowConfigAd;
import api.AdListener;
import app.exposure.ExposeListener;
import app.exposure.ExposureTracker;
import ads.wrapper.NativeExpressAd;
import listener.CoverLoadListener;
import sdkcore.SdkCore;

/**
 * A template feed ad drawn by the SDK in the host's style ({@link AdConfig}): the picture or the
 * video, the title and description, and a close mark. A click on it is the ad's click; it reports
 * its exposure when half of it is on screen.
 */
public class NativeExpressAdView extends BaseAdView implements ExposeListener {
    public FlowConfigAd adData;
    public NativeExpressAd ad;
    public ExposureTracker tracker;
    public FrameLayout mediaContainer;
    public boolean rendered;

    public NativeExpressAdView(FlowConfigAd adData, NativeExpressAd ad, Context context) {
        super(context);
        this.adData = adData;
        this.ad = ad;
    }

    @Override
    public void render() {
        // render draws at most once; a second call returns at once, and a call before the wrapped
        // ad has data returns without setting rendered, so a later call can still draw.
        if (rendered || ad.getAd() == null) {
            return;
        }
        rendered = true;
        BaseAd info = ad.getAd();
        AdConfig config = adData != null ? adData.getConfig() : null;
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so the
        // config's colour must be in a form it accepts.
        if (config != null && !TextUtils.isEmpty(config.backgroundColor)) {
            setBackgroundColor(Color.parseColor(config.backgroundColor));
        }
        RelativeLayout content = new RelativeLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        mediaContainer = new FrameLayout(getContext());
        // For a video ad the ad data is cast to AdListener to receive player events; cover events
        // are ignored and the four video events are forwarded to the wrapped ad's videoListener
        // when one is set.
        if (ad.isVideoAd()) {
            ((AdListener) info).setVideoListener(new CoverLoadListener() {
                @Override
                public void onCoverStart() {
                }

                @Override
                public void onCoverReady(AdListener videoAd) {
                }

                @Override
                public void onCoverFinish() {
                }

                @Override
                public void onCoverError(AdListener videoAd) {
                }

                @Override
                public void onVideoStart(AdListener videoAd) {
                    if (ad.videoListener != null) ad.videoListener.onVideoStart(videoAd);
                }

                @Override
                public void onVideoPause(AdListener videoAd) {
                    if (ad.videoListener != null) ad.videoListener.onVideoPause(videoAd);
                }

                @Override
                public void onVideoError(AdListener videoAd) {
                    if (ad.videoListener != null) ad.videoListener.onVideoError(videoAd);
                }

                @Override
                public void onVideoFinish(AdListener videoAd) {
                    if (ad.videoListener != null) ad.videoListener.onVideoFinish(videoAd);
                }
            });
        }
        // When renderView gives no view, the media slot falls back to a centre-cropped image of
        // the ad's picture.
        View video = ad.renderView(mediaContainer);
        if (video != null) {
            ViewUtils.attachView(mediaContainer, video);
        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            mediaContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The image is only requested when the SDK has settings and the ad has a picture URL;
            // otherwise the image view stays empty.
            if (SdkCore.getInstance().getSettings() != null && !TextUtils.isEmpty(info.getImageUrl())) {
                SdkCore.getInstance().getSettings().loadImage(getContext(), info.getImageUrl(), imageView);
            }
        }
        column.addView(mediaContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(getContext());
        titleView.setText(info.getTitle());
        titleView.setTextSize(15);
        column.addView(titleView);
        if (!TextUtils.isEmpty(info.getDesc())) {
            TextView descView = new TextView(getContext());
            descView.setText(info.getDesc());
            descView.setTextSize(12);
            descView.setMaxLines(2);
            column.addView(descView);
        }
        // The title style's padding applies to the whole column, including the media slot.
        if (config != null && config.getTitleStyle() != null) {
            column.setPadding(config.getTitleStyle().getLeft(), config.getTitleStyle().getTop(),
                    config.getTitleStyle().getRight(), config.getTitleStyle().getBottom());
        }
        content.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(R.drawable.calrizo_icon_close);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
        // The 20 dp close icon sits over the column's top right corner, since both are children of
        // the same RelativeLayout.
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        content.addView(closeView, closeParams);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.bindClick(content);
        ad.bindCloseClick(closeView);
        // The tracker is created after the views are added and is given this view as its listener,
        // so onViewExpose reports exposure through the ad.
        tracker = new ExposureTracker(true, true, this);
        tracker.attach(this);
    }

    @Override
    public void onViewExpose() {
        ad.notifyExpose(this);
    }

    /**
     * A playing video stops while the ad's page is open.
     */
    @Override
    public void onAdClicked() {
        // Only a PlayerCoverView in the first slot of the media container is paused; an image
        // fallback or an empty slot is left as it is.
        if (mediaContainer != null && mediaContainer.getChildCount() > 0 && mediaContainer.getChildAt(0) instanceof PlayerCoverView) {
            ((PlayerCoverView) mediaContainer.getChildAt(0)).pauseAndShowCover(true);
        }
    }

    @Override
    public void release() {
        if (tracker != null) {
            tracker.detach();
            tracker = null;
        }
        removeAllViews();
        // Only the tracker, the children and adData are dropped; rendered stays true, so render
        // does not draw again after release.
        adData = null;
    }
}
