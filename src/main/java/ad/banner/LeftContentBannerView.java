/*
 * Lays out a banner with the image on the left and the title and description on the right, sized
 * from the parent's measured dimensions. initViews inflates the left-picture layout and looks up
 * every child view. initListeners registers a pre-draw listener on the parent that sizes the image
 * and sets text sizes and margins from the parent's height and width, then centers the content
 * column vertically. The listener keeps returning early until the computed image width is
 * positive, so it does its work once, after the parent has been laid out.
 */
package ad.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.calrizo.R;

import ad.support.ScreenUtils;

/**
 * Describe: 左侧图片，右侧标题、描述。图片与整体等高，图片宽度至多为整体的一半。
 */

public class LeftContentBannerView extends BannerTemplate {


    public LeftContentBannerView(ViewGroup parent) {
        super(parent);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContainer() {
        return rootView;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.calrizo_banner_template_style_left_pic, parentGroup, false);
        picView = rootView.findViewById(R.id.calrizo_banner_iv_pic);
        contentContainer = rootView.findViewById(R.id.calrizo_banner_content_container);
        titleView = rootView.findViewById(R.id.calrizo_banner_tv_title);
        descView = rootView.findViewById(R.id.calrizo_banner_tv_desc);
        actionButton = rootView.findViewById(R.id.calrizo_banner_tv_action_button);
        adTargetView = rootView.findViewById(R.id.calrizo_banner_tv_ad_target);
        adSourceView = rootView.findViewById(R.id.calrizo_banner_tv_ad_source);
        closeView = rootView.findViewById(R.id.calrizo_banner_iv_close);
    }

    @Override
    public void initListeners() {
        // The listener is registered at construction, before the parent is measured. Every early
        // return yields true so that the frame still draws.
        parentGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = parentGroup.getViewTreeObserver();
                // A dead observer cannot have the listener removed, so that pass is skipped.
                if (!observer.isAlive()) {
                    return true;
                }

                int parentHeight = parentGroup.getHeight();
                int parentWidth = parentGroup.getWidth();
                // The image is 16:9 of the parent height, capped at half the width; for example,
                // height 180 and width 1080 give min(320, 540) = 320.
                int picWidth = Math.min(parentHeight * 16 / 9, parentWidth / 2);
                int actionHeight = Math.min((parentHeight / 5), ScreenUtils.dpToPx(18));
                int actionWidth = actionHeight * 23 / 9;
                // One eighth of the parent height, e.g. 180px gives 22px. It drives the text sizes
                // and the description margin.
                int times = parentHeight / 8;
                // Title size is pxToDp(times) + 6, capped at 16; description size is + 5, capped
                // at 14. Where pxToDp(22) is 11, that gives 16 and 14.
                int title = Math.min(16, ScreenUtils.pxToDp(times) + 6);
                int desc = Math.min(14, ScreenUtils.pxToDp(times) + 5);

                // A zero width means the parent has no height or width yet; the listener stays
                // registered and tries again on the next pass.
                if (picWidth <= 0) {
                    return true;
                }
                // Removed before the layout params change, because those changes trigger another
                // layout and draw that would otherwise run this code again.
                observer.removeOnPreDrawListener(this);
                if (picView != null) {
                    ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                    layoutParams.width = picWidth;
                    layoutParams.height = parentHeight;
                    picView.setLayoutParams(layoutParams);
                }

                if (titleView != null) {
                    // The cast requires the title's parent in this layout to be a LinearLayout;
                    // the same holds for the description below.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    titleView.setLayoutParams(layoutParams);
                    titleView.setTextSize(title);
                }
                if (descView != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
                    layoutParams.setMargins(0, Math.min(ScreenUtils.dpToPx(8), times), 0, 0);
                    descView.setLayoutParams(layoutParams);
                    descView.setTextSize(desc);
                }
                return true;
            }
        });
        // Runs right away during construction, not inside the deferred listener.
        contentContainer.setGravity(Gravity.CENTER_VERTICAL);
    }
}
