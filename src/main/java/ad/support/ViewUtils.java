/*
 * Builds and places views inside ad containers, mostly RelativeLayouts. It swaps a single child
 * into a parent, adds small labels and icons in corners, and creates skip, countdown and close
 * controls. It also makes layout params for bottom and top-right placement, strips listeners, and
 * inflates the splash hot area. Sizes come from dp either through ScreenUtils.dpToPx, which uses
 * the SdkCore density, or through the density of the passed context or container. Some methods
 * return views for the caller to place; others take a container and add to it.
 */
package ad.support;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.R;

public class ViewUtils {
    public static void attachView(ViewGroup parent, View child) {
        attachViewWithParams(parent, child, null);
    }

    /**
     * Makes child the parent's only child: a null parent does nothing, a null child empties the
     * parent, and a child already at index 0 is left in place without being re-added.
     */
    public static void attachViewWithParams(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        if (parent == null) return;
        
        if (child == null) {
            parent.removeAllViews();
            return;
        }
        
        // Only index 0 is compared, so when the child already sits there, any other children stay
        // as well.
        if (parent.getChildCount() > 0 && parent.getChildAt(0) == child) return;
        
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        
        // addView throws if the child still has a parent, so it is detached first; this also lets
        // a view move between containers.
        if (child.getParent() != null) {
            ViewGroup oldParent = (ViewGroup) child.getParent();
            oldParent.removeView(child);
        }
        
        if (params != null) {
            parent.addView(child, params);
        } else {
            parent.addView(child);
        }
    }

    /**
     * Adds a small white label in the container's bottom-left corner, with margin in dp on all
     * four sides; any exception is printed and swallowed, so the caller gets no signal if the
     * label is missing.
     */
    public static void addBottomLeftLabel(String label, RelativeLayout container, int margin) {
        if (container == null) return;
        
        try {
            TextView textView = new TextView(container.getContext());
            textView.setTextSize(10.0F);
            textView.setPadding(
                ScreenUtils.dpToPx(5), 
                ScreenUtils.dpToPx(3), 
                ScreenUtils.dpToPx(5), 
                ScreenUtils.dpToPx(3));
                
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.calrizo_shape_75000000_radius2);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin));
                
            textView.setLayoutParams(params);
            container.addView(textView);
            textView.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RelativeLayout.LayoutParams createBottomLayoutParams(int height) {
        // Full width pinned to the bottom with the given pixel height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    /**
     * bottomMargin is in pixels and not converted.
     */
    public static RelativeLayout.LayoutParams createBottomCenterWrapParams(int bottomMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottomMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * Produces the same params as createBottomCenterWrapParams: wrap-content size, centred at the
     * bottom, with an unconverted pixel bottom margin.
     */
    public static RelativeLayout.LayoutParams createBottomCenterParams(int bottomMargin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottomMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public static RelativeLayout.LayoutParams createBottomBarParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dpToPx(70);
        // 70 dp lifts the bar above the bottom edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return params;
    }

    /**
     * A zero marginRight uses a third of 24 dp (8 dp at density 1);
     * any other value is treated as dp.
     */
    public static RelativeLayout.LayoutParams createTopRightParams(Context context, boolean isVideo, int marginRight) {
        // Uses the context's own density, while the dpToPx calls below use the SdkCore density;
        // the two results match only when both report the same value.
        int margin = (int) (context.getResources().getDisplayMetrics().density * 24.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Video placements get a larger top margin, e.g. 120 px instead of 60 px at density 3.
        params.topMargin = ScreenUtils.dpToPx(isVideo ? 40 : 20);
        params.rightMargin = marginRight == 0 ? margin / 3 : ScreenUtils.dpToPx(marginRight);
        return params;
    }

    /**
     * The placeholder text is expected to be replaced by the countdown.
     */
    public static TextView createSkipButton(Context context) {
        // Horizontal padding is 5 dp from the context density, and vertical padding is zero, so
        // the height comes from the text and the 30 dp minimum.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 5.0F);
        TextView textView = new TextView(context);
        // Alpha 0.7 applies to text and background together.
        textView.setAlpha(0.7F);
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundResource(R.drawable.calrizo_shape_75000000_radius20);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12.0F);
        textView.setGravity(Gravity.CENTER);
        textView.setText("5 | 跳过");
        textView.setMinWidth(ScreenUtils.dpToPx(60));
        textView.setMinHeight(ScreenUtils.dpToPx(30));
        return textView;
    }

    /**
     * Same look as the skip button but smaller (10 sp text, 40 by 22 dp minimum) and with no
     * initial text, so it stays blank until the caller sets some.
     */
    public static TextView createCountdownView(Context context) {
        int padding = (int) (context.getResources().getDisplayMetrics().density * 5.0F);
        TextView textView = new TextView(context);
        textView.setAlpha(0.7F);
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundResource(R.drawable.calrizo_shape_75000000_radius20);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10.0F);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(ScreenUtils.dpToPx(40));
        textView.setMinHeight(ScreenUtils.dpToPx(22));
        return textView;
    }

    /**
     * Top-left counterpart of addBottomLeftLabel, with the same styling, margins in dp and
     * swallowed exceptions.
     */
    public static void addTopLeftLabel(String text, RelativeLayout container, int margin) {
        if (container == null) return;
        
        try {
            TextView label = new TextView(container.getContext());
            label.setTextSize(10.0F);
            label.setPadding(
                ScreenUtils.dpToPx(5), 
                ScreenUtils.dpToPx(3), 
                ScreenUtils.dpToPx(5), 
                ScreenUtils.dpToPx(3));
                
            label.setTextColor(Color.WHITE);
            label.setBackgroundResource(R.drawable.calrizo_shape_75000000_radius2);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin), 
                ScreenUtils.dpToPx(margin));
                
            label.setLayoutParams(params);
            container.addView(label);
            label.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a drawable in the bottom-right corner, 12 dp tall with a width of 46/18 of that;
     * CENTER_CROP fills the box and crops any overflow.
     */
    public static void addBottomRightIcon(int drawableId, RelativeLayout container) {
        if (container == null) return;
        
        try {
            ImageView iconView = new ImageView(container.getContext());
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.setImageResource(drawableId);
            
            int size = (int) (container.getResources().getDisplayMetrics().density * 12.0F);
            // Multiplying before dividing keeps integer precision: at density 2.75 the size is 33
            // and the width is 33*46/18 = 84.
            int width = size * 46 / 18;
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            
            iconView.setLayoutParams(params);
            container.addView(iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null entries and unparented views are skipped, and a null or empty array does nothing.
     */
    public static void removeFromParents(View... views) {
        if (views == null || views.length <= 0) return;
        
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view != null && view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
    }

    /**
     * Returns an unplaced, unsized icon; addTopRightView can place it in a 20 dp square slot.
     */
    public static ImageView createCloseIcon(Context context) {
        ImageView closeIcon = new ImageView(context);
        closeIcon.setAlpha(0.7F);
        closeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeIcon.setImageResource(R.drawable.calrizo_icon_close);
        return closeIcon;
    }

    /**
     * Puts the view in a 20 dp square at the top-right with a 5 dp top margin and an 8 dp right
     * margin, using the container's density; at density 2 that is 40 px with margins of 10 and 16.
     * A null view or container does nothing.
     */
    public static void addTopRightView(View view, RelativeLayout container) {
        if (view != null && container != null) {
            float density = container.getResources().getDisplayMetrics().density;
            int size = (int) (20.0F * density);
            int marginTop = (int) (5.0F * density);
            int marginRight = (int) (8.0F * density);
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.rightMargin = marginRight;
            params.topMargin = marginTop;
            
            // Detached first because addView rejects a view that still has a parent.
            removeFromParents(view);
            container.addView(view, params);
        }
    }

    /**
     * Clears only the parent and the views passed in; other children of parent keep their
     * listeners.
     */
    public static void resetViews(ViewGroup parent, View... views) {
        clearListeners(parent);
        
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                View view = views[i];
                clearListeners(view);
            }
        }
    }

    /**
     * Order matters: setOnClickListener, even with null, marks the view clickable, so
     * setClickable(false) must come last.
     */
    public static void clearListeners(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
            view.setClickable(false);
        }
    }

    /**
     * Inflated with attachToRoot false, so parent only supplies the context and layout params
     * type, and the caller must add the returned view itself.
     */
    public static View inflateSplashHotArea(ViewGroup parent, String text, int height, int maxWidth) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        View hotArea = inflater.inflate(R.layout.calrizo_splash_view_hot_area, parent, false);
        LinearLayout container = hotArea.findViewById(R.id.calrizo_splash_action_button_container);
        
        // A non-positive height becomes MATCH_PARENT.
        if (height <= 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        
        // A non-positive maxWidth falls back to 72 dp, e.g. 216 px at density 3.
        if (maxWidth <= 0) {
            maxWidth = ScreenUtils.dpToPx(72);
        }
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, maxWidth);
        container.setLayoutParams(params);
        
        TextView textView = hotArea.findViewById(R.id.calrizo_tv_splash_action_button);
        
        // A null or empty text is replaced by a default prompt to tap through to the detail page
        // or another app.
        if (TextUtils.isEmpty(text)) {
            text = "点击跳转至详情页或第三方应用";
        }
        
        textView.setText(text);
        return hotArea;
    }
}
