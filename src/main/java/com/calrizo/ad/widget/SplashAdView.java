/*
 * Builds the layout in the constructor, then show() loads the picture, reports exposure and runs a
 * five-second countdown that relabels the corner view each second and passes each tick to the ad's
 * listener. Clicks on the picture and on the hot area both report a click on the same ad. close()
 * does its work at most once, whether it is called from the skip button, the countdown's end or
 * elsewhere. Detaching the view only cancels the timer.
 */
package com.calrizo.ad.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.support.ScreenUtils;
import ad.support.ViewUtils;
import ads.wrapper.SplashAd;
import click.ActionListener;
import sdkcore.SdkCore;

/**
 * The splash ad's view: its picture over the whole container, a countdown that is also the skip
 * button when the splash may be skipped, and the hot area that opens the ad. It closes when the
 * countdown ends.
 */
public class SplashAdView extends RelativeLayout {
    /**
     * Length of the countdown. With the one-second step in show(), the first tick shows 5.
     */
    public static final long DURATION_MS = 5000;

    public app.ads.SplashAd adInfo;
    public SplashAd ad;
    public ImageView imageView;
    public TextView skipView;
    public CountDownTimer timer;
    /**
     * The first close() call sets this and nothing clears it, so a second call reports no second
     * close.
     */
    public boolean closed;

    public SplashAdView(app.ads.SplashAd adInfo, SplashAd ad) {
        super(adInfo.getContext());
        this.adInfo = adInfo;
        this.ad = ad;
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One listener serves both the picture and the hot area, so either click reports the same
        // ad.
        ActionListener clickListener = new ActionListener() {
            @Override
            public void onViewClick(View view) {
                if (SplashAdView.this.adInfo != null) {
                    SplashAdView.this.adInfo.onAdClick(SplashAdView.this.ad);
                }
            }
        };
        imageView.setOnClickListener(clickListener);
        // The hot area's label is the ad's action text when the wrapped ad has data, and null
        // otherwise.
        View hotArea = ViewUtils.inflateSplashHotArea(this, ad.getAd() != null ? ad.getAd().getActionText() : null, 0, 0);
        hotArea.setOnClickListener(clickListener);
        LayoutParams hotAreaParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hotAreaParams.addRule(ALIGN_PARENT_BOTTOM);
        hotAreaParams.bottomMargin = ScreenUtils.dpToPx(60);
        addView(hotArea, hotAreaParams);
        // Skippable splashes get a clickable skip button and the others a plain countdown label.
        // The timer relabels either one.
        skipView = adInfo.isSkippable() ? ViewUtils.createSkipButton(getContext()) : ViewUtils.createCountdownView(getContext());
        if (adInfo.isSkippable()) {
            skipView.setOnClickListener(new ActionListener() {
                @Override
                public void onViewClick(View view) {
                    if (SplashAdView.this.adInfo != null) {
                        SplashAdView.this.adInfo.notifySkip(SplashAdView.this.ad);
                    }
                    // Closes right after reporting the skip. close() cancels the timer, so
                    // onFinish does not run a second close.
                    close();
                }
            });
        }
        addView(skipView, ViewUtils.createTopRightParams(getContext(), false, 0));
    }

    /**
     * Shows the picture and starts the countdown; the ad counts as exposed.
     */
    public void show() {
        // The picture loads only when the wrapped ad has data and the SDK has settings. Otherwise
        // the image stays blank, but exposure and the countdown still run.
        if (ad.getAd() != null && SdkCore.getInstance().getSettings() != null) {
            SdkCore.getInstance().getSettings().loadImage(getContext(), ad.getAd().getImageUrl(), imageView);
        }
        if (adInfo != null) {
            adInfo.onAdExpose(ad);
        }
        timer = new CountDownTimer(DURATION_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 4001 ms shows 5, 4000 ms shows 4
                // and 1 ms shows 1.
                long seconds = (millisUntilFinished + 999) / 1000;
                skipView.setText(adInfo != null && adInfo.isSkippable() ? seconds + " | 跳过" : String.valueOf(seconds));
                if (adInfo != null && adInfo.listener != null) {
                    adInfo.listener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                close();
            }
        }.start();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (timer != null) {
            timer.cancel();
        }
        if (adInfo != null) {
            adInfo.onAdClose(ad);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the countdown without calling close(), so no close is reported for a
        // view removed early.
        if (timer != null) {
            timer.cancel();
        }
    }
}
