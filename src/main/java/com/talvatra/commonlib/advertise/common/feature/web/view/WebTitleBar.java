/*
 * Builds a web-page title bar with back and close buttons, a title and a progress bar, and
 * forwards button taps to a TitleBarListener. Only the AttributeSet constructor inflates the
 * layout and binds views and listeners; after the single-argument constructor every view field
 * stays null. The progress methods check for a null bar, while setTitle and setCloseButtonStatus
 * expect the views to be bound.
 */
package com.talvatra.commonlib.advertise.common.feature.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvatra.commonlib.advertise.R;

/**
 * 自定义webview标题栏
 */
public class WebTitleBar extends LinearLayout {

    public TextView titleView;
    public ImageButton closeButton;
    public ImageButton backButton;
    public ProgressBar progressBar;
    public TitleBarListener clickListener;

    public WebTitleBar(Context context) {
        super(context);
    }

    public WebTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.linear_web_title_bar, this);
        bindViews();
        bindClickListeners();
    }

    /**
     * Static accessor returning the bar's current listener, which may be null.
     */
    public static TitleBarListener getClickListener(WebTitleBar bar) {
        return bar.clickListener;
    }

    public final void bindViews() {
        backButton = findViewById(R.id.image_back_h5);
        closeButton = findViewById(R.id.image_close_h5);
        titleView = findViewById(R.id.text_title);
        progressBar = findViewById(R.id.pb_web);
    }

    public final void bindClickListeners() {
        // The listener is read at click time, so it can be set after construction; taps while no
        // listener is set are ignored.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.onBackClick();
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    clickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Hide progress bar
     *
     * @param showAnim true if show alpha animation, false otherwise
     */
    public void hideProgressBar(boolean showAnim) {
        // Does nothing unless the bar is visible. The animated path fades over 1000 ms and keeps
        // the progress value; the plain path resets progress to 0 before hiding.
        if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
            if (showAnim) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                progressBar.startAnimation(alphaAnimation);
            } else {
                progressBar.setProgress(0);
            }
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Show progress bar
     *
     * @param progress progress percentage
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            // Any progress update makes a hidden bar visible again, so a call after
            // hideProgressBar shows it anew.
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    /**
     * Decide close button is visible or not
     *
     * @param isShown true is visible, false otherwise
     */
    public void setCloseButtonStatus(boolean isShown) {
        // GONE rather than INVISIBLE, so a hidden close button takes no space in the layout.
        closeButton.setVisibility(isShown ? VISIBLE : GONE);
    }

    public void setOnTitleBarClickListener(TitleBarListener listener) {
        this.clickListener = listener;
    }

    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }

    public interface TitleBarListener {
        void onBackClick();
        void onCloseClick();
    }
}
