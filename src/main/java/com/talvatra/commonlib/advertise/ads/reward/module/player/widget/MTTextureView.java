/*
 * A TextureView that sizes itself from the video's dimensions, its own rotation and one of four
 * layout modes fixed at construction. setVideoSize and setRotation request a new layout only when
 * their value changes, and onMeasure does all the work. In FILL_PARENT mode it first reshapes the
 * video to the parent's aspect ratio. It then fits the video's aspect ratio into the measure
 * specs, and finally may replace that result with the raw video size or a size that covers the
 * parent. At 90 or 270 degrees, the specs and the parent dimensions are swapped so that the
 * arithmetic runs in the video's unrotated axes.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTTextureView extends TextureView {

    public static final String TAG = "MTTextureView";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER,
            TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT,
            TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP,
            TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL,
    })
    public @interface TextureLayoutMode {
        // ADAPTER only fits the aspect ratio into the specs; FILL_PARENT first gives the video the
        // parent's aspect ratio; FILL_SCROP scales the result to cover the parent; ORIGINAL
        // measures at the video's own size.
        int VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER = 0;
        int VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1;
        int VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP = 2;
        int VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3;
    }

    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Static, so it is shared by every instance; it holds the mode of the most recently
     * constructed view.
     */
    public static int displayType;
    /**
     * Per-instance copy of the mode; this field, not displayType, is what onMeasure reads.
     */
    private int layoutType;

    /**
     * Relayout happens only when a dimension changes, since onMeasure derives everything from
     * these values; a 0 in either leaves the spec-based default size.
     */
    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // onMeasure swaps axes for 90 and 270 degrees, so a change of rotation needs a new measure
        // pass.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    public MTTextureView(Context context, @TextureLayoutMode int type) {
        super(context);
        displayType = type;
        layoutType = type;
    }

    public MTTextureView(Context context, AttributeSet attrs, @TextureLayoutMode int type) {
        super(context, attrs);
        displayType = type;
        layoutType = type;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i(TAG, "[surface] onMeasure  [" + hashCode() + "] ");
        // Truncated to int before it is compared with 90 and 270 for the axis swaps below.
        int rotation = (int) getRotation();
        int tempVideoWidth = videoWidth;
        int tempVideoHeight = videoHeight;
        // Uses the parent's measured size, so the parent must be a View; a zero in either parent
        // dimension turns off the mode-specific steps.
        int fillParentHeight = ((View) getParent()).getMeasuredHeight();
        int fillParentWidth = ((View) getParent()).getMeasuredWidth();

        //去黑边
        if (fillParentWidth != 0 && fillParentHeight != 0 && tempVideoWidth != 0 && tempVideoHeight != 0) {
            // Example: a 1080x1920 parent and a 1280x720 video give a height of 1920*1280/1080 =
            // 2275, so the video takes the parent's portrait ratio before fitting.
            if (layoutType == TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT) {
                if (rotation == 90 || rotation == 270) {
                    int temp = fillParentHeight;
                    fillParentHeight = fillParentWidth;
                    fillParentWidth = temp;
                }
                tempVideoHeight = fillParentHeight * tempVideoWidth / fillParentWidth;
            }
        }

        // Swapping the specs lets the fitting below work in the video's own unrotated axes.
        if (rotation == 90 || rotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }


        // Default size used when either video dimension is 0: the spec size, or the video
        // dimension when the spec is UNSPECIFIED.
        int width = getDefaultSize(tempVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(tempVideoHeight, heightMeasureSpec);
        if (tempVideoWidth > 0 && tempVideoHeight > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            Log.i(TAG, "[surface] widthMeasureSpec  [" + MeasureSpec.toString(widthMeasureSpec) + "]");
            Log.i(TAG, "[surface] heightMeasureSpec [" + MeasureSpec.toString(heightMeasureSpec) + "]");
            // Example: an exact 1080x1920 spec with a 1280x720 video gives 1280*1920 > 1080*720,
            // so height becomes 1080*720/1280 = 607 while width stays 1080.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                // for compatibility, we adjust size based on aspect ratio
                if (tempVideoWidth * height < width * tempVideoHeight) {
                    // view too wide for the video, adjust width
                    width = height * tempVideoWidth / tempVideoHeight;

                } else if (tempVideoWidth * height > width * tempVideoHeight) {
                    // view too tall for the video, adjust height
                    height = width * tempVideoHeight / tempVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int desiredHeight = width * tempVideoHeight / tempVideoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && desiredHeight > height) {
                    // height is capped, shrink the width instead
                    width = height * tempVideoWidth / tempVideoHeight;
                } else {
                    height = desiredHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int desiredWidth = height * tempVideoWidth / tempVideoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    // width is capped, shrink the height instead
                    height = width * tempVideoHeight / tempVideoWidth;
                } else {
                    width = desiredWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual sizes
                int desiredWidth;
                // Uses the video size when it fits; a height cap scales the width down first, then
                // a width cap derives the height from the capped width.
                if (heightSpecMode == MeasureSpec.AT_MOST && tempVideoHeight > height) {
                    desiredWidth = height * tempVideoWidth / tempVideoHeight;
                } else {
                    desiredWidth = tempVideoWidth;
                    height = tempVideoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    height = width * tempVideoHeight / tempVideoWidth;
                } else {
                    width = desiredWidth;
                }
            }
        }

        Log.i(TAG, "[surface] parentWidth  [" + fillParentWidth + "]," +
                "parentHeight  [" + fillParentHeight + "]," +
                "videoWidth  [" + tempVideoWidth + "]," +
                "videoHeight  [" + tempVideoHeight + "],");

        if (fillParentWidth != 0 && fillParentHeight != 0 && tempVideoWidth != 0 && tempVideoHeight != 0) {
            // ORIGINAL discards the fitted size and measures at the video's size, which may be
            // larger than the parent.
            if (layoutType == TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL) {
                width = tempVideoWidth;
                height = tempVideoHeight;
            } else if (layoutType == TextureLayoutMode.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP) {
                if (rotation == 90 || rotation == 270) {
                    int temp = fillParentHeight;
                    fillParentHeight = fillParentWidth;
                    fillParentWidth = temp;
                }
                // Compares aspect ratios to cover the parent: for a 1080x1920 parent and the
                // 1080x607 fit of a 1280x720 video, 0.5625 < 1.78, so width becomes 1920/607*1080
                // = 3416 and height 1920, spilling past the sides; equal ratios keep the fitted
                // size.
                double tempScale = (double) tempVideoHeight / tempVideoWidth;
                double screenScale = (double) fillParentHeight / fillParentWidth;

                if (tempScale > screenScale) {

                    height = (int) ((double) fillParentWidth / width * height);
                    width = fillParentWidth;

                } else if (tempScale < screenScale) {

                    width = (int) ((double) fillParentHeight / height * width);
                    height = fillParentHeight;
                }
            }
        }

        setMeasuredDimension(width, height);
    }
}
