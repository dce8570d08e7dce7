package com.ralverel.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * The web view of the short-video page (activity_short_video_web, ActivityShortVideoWebBinding).
 * The screen that drove it is not in the tree; only the layout's constructor is used.
 */
public class KWebView extends WebView {

    /**
     * Only the inflation constructor exists, so the view comes from a layout and cannot be built
     * in code.
     */
    public KWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
