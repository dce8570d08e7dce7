package com.calrizo.ad.base;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The view of one ad the SDK draws itself: it is rendered when shown, told of a click, and
 * released with its ad.
 */
public abstract class BaseAdView extends RelativeLayout {

    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Builds the ad's content.
     */
    public abstract void render();

    /**
     * The ad was clicked and its page opens over this view.
     */
    public abstract void onAdClicked();

    /**
     * Frees what the view holds; it should not be rendered again afterwards.
     */
    public abstract void release();
}
