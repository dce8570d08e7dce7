/*
 * Lays out a banner with the image on the left and the title, description and an optional action
 * button on the right. Views are inflated and looked up as in the left-content style. A pre-draw
 * listener waits for a non-zero parent size, then sizes the image, the text margins and sizes, and
 * the button. The actionText captured by the constructor decides two things: whether the title
 * gets a top margin, and whether the button is shown with that text or hidden with the content
 * centered. Spacing here uses a tenth of the parent height rather than an eighth.
 */
package ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrizo.R;

import ad.support.ScreenUtils;

/**
 * Describe: 左侧图片，右侧标题、描述、操作按钮。图片与整体等高，图片宽度至多为整体的一半。操作按钮根据 actionText 决定文本，若 actionText 为空则隐藏操作按钮。
 */

public class LeftPicBannerView extends BannerTemplate {

    public LeftPicBannerView(ViewGroup parent, String action) {
        super(parent, action);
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
        parentGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = parentGroup.getViewTreeObserver();
                if (!observer.isAlive()) {
                    return true;
                }

                int parentHeight = parentGroup.getHeight();
                int parentWidth = parentGroup.getWidth();
                // For example, height 180 and width 600 give min(320, 300) = 300, so the
                // half-width cap wins.
                int picWidth = Math.min(parentHeight * 16 / 9, parentWidth / 2);
                int actionHeight = Math.min((parentHeight / 5), ScreenUtils.dpToPx(18));
                int actionWidth = actionHeight * 23 / 9;
                // One tenth of the parent height, e.g. 180px gives 18px.
                int times = parentHeight / 10;
                // Where pxToDp(18) is 9, the title is min(16, 15) = 15 and the description is
                // min(14, 14) = 14.
                int title = Math.min(16, ScreenUtils.pxToDp(times) + 6);
                int desc = Math.min(14, ScreenUtils.pxToDp(times) + 5);

                // A zero width means the parent is not laid out yet; the listener stays registered
                // until a pass sees a positive width.
                if (picWidth <= 0)
                    return true;
                // Removed first so the relayout triggered by the new params does not resize the
                // views again.
                observer.removeOnPreDrawListener(this);
                if (picView != null) {
                    ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                    layoutParams.width = picWidth;
                    layoutParams.height = parentHeight;
                    picView.setLayoutParams(layoutParams);
                }

                if (titleView != null) {
                    int topDip = 0;
                    // The title is pushed down only when the button is shown. Without the button
                    // the container is centered vertically instead, so the margin stays 0.
                    if (!TextUtils.isEmpty(actionText)) {
                        topDip = Math.min(ScreenUtils.dpToPx(10), times);
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                    layoutParams.setMargins(0, topDip, 0, 0);
                    titleView.setLayoutParams(layoutParams);
                    titleView.setTextSize(title);
                }
                if (descView != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
                    layoutParams.setMargins(0, Math.min(ScreenUtils.dpToPx(10), times), 0, 0);
                    descView.setLayoutParams(layoutParams);
                    descView.setTextSize(desc);
                    // Limits the description to two lines so it leaves room for the button.
                    descView.setMaxLines(2);
                }
                if (actionButton != null) {
                    // The cast requires the button's parent in this layout to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
                    // The height is the smaller of 25dp and twice the description size in dp; a
                    // size of 14 gives 28dp, so 25dp applies. The width is 16/5 of the height,
                    // about 80dp.
                    layoutParams.height = Math.min(ScreenUtils.dpToPx(25), ScreenUtils.dpToPx(desc * 2));
                    layoutParams.width = layoutParams.height * 16 / 5;
                    actionButton.setLayoutParams(layoutParams);
                    actionButton.setTextSize(desc);
                }
                return true;
            }
        });
        // actionText was stored by the constructor before initViews, so it is available here at
        // construction time, ahead of any pre-draw pass.
        if (!TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
        } else {
            contentContainer.setGravity(Gravity.CENTER_VERTICAL);
            actionButton.setVisibility(View.GONE);
        }
    }
}
