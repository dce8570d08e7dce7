package com.calrizo.biz.widget.shimmer;

import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Settings of a shimmer: a band of highlight that sweeps across a view, left to right.
 */
public class Shimmer {
    /**
     * ARGB white with alpha 0x4c, about 30% opacity.
     */
    public int baseColor = 0x4cffffff;
    public int highlightColor = Color.WHITE;
    public boolean alphaShimmer = true;
    public long animationDuration = 1000L;
    public long repeatDelay = 0L;
    public boolean autoStart = true;
    public float widthRatio = 0.5f;
    public boolean useHardwareLayer = false;

    public static class Builder {
        /**
         * build() returns this same instance each time, not a copy.
         */
        public final Shimmer shimmer = new Shimmer();

        /**
         * The layout's styleable holds only the colored switch, which chose this builder, so there
         * is nothing more to read.
         */
        public Builder consumeAttributes(TypedArray typedArray) {
            return this;
        }

        public Shimmer build() {
            return shimmer;
        }
    }

    /**
     * A shimmer of colors over the view rather than of alpha.
     */
    public static class ColorBuilder extends Builder {
        /**
         * Keeps the same colors as the defaults; only alphaShimmer differs.
         */
        public ColorBuilder() {
            shimmer.alphaShimmer = false;
            shimmer.baseColor = 0x4cffffff;
            shimmer.highlightColor = Color.WHITE;
        }
    }
}
