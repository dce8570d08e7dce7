/*
 * Shows an interstitial with a single picture and, on portrait screens, one gesture control chosen
 * from the ad's interaction type. initViews inflates a portrait or landscape layout based on the
 * current screen. A one-time pre-draw listener then sets the picture and container to a 16:9
 * shape, or fills the parent when orientation is not portrait. It also schedules the action bar
 * and, on a portrait screen, adds the gesture view into the interact container. Each gesture
 * control reports back through adListener.onInteract with a type code, except the slide view,
 * which sends a click through actionListener.
 */
package interstitial;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrizo.R;
import com.calrizo.ad.widget.InterstitialAdView;
import com.calrizo.biz.widget.slideanimalview.SlideAnimalView;
import com.calrizo.sensor.ShakeView;
import com.calrizo.sensor.SlideView;
import com.calrizo.sensor.SwayShakeView;
import com.calrizo.core.sensor.TwistShakeView;
import com.calrizo.sensor.SwayTrigger;

import ads.wrapper.InterstitialAd;
import ad.support.ScreenUtils;
import ad.support.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PicInterstitialTemplate extends InterstitialTemplate {
    public RelativeLayout interactContainer;

    /**
     * prepare is called only after the base constructor has already inflated the views and
     * registered the pre-draw listener.
     */
    public PicInterstitialTemplate(InterstitialAdView containerView, InterstitialAd interstitialAd) {
        super(containerView, interstitialAd);
        interstitialAd.prepare();
    }

    @Override
    public List<View> getClickViews() {
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(picView);
        return clickViews;
    }

    @Override
    public ImageView getPicView() {
        return closeView;
    }

    @Override
    public ViewGroup getClickContainer() {
        return clickContainer;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Chooses the layout from the screen orientation at inflation time. It is inflated against
        // adView without attaching, so the caller must add rootView.
        rootView = (ViewGroup) inflater.inflate(ScreenUtils.isLandscape(context) ? R.layout.calrizo_interstitial_template_style_pic_landscape :
                R.layout.calrizo_interstitial_template_style_pic, adView, false);
        clickContainer = rootView.findViewById(R.id.calrizo_interstitial_fl_click);
        container = rootView.findViewById(R.id.calrizo_interstitial_container);
        picView = rootView.findViewById(R.id.calrizo_interstitial_iv_pic);
        targetView = rootView.findViewById(R.id.calrizo_tv_ad_target);
        sourceView = rootView.findViewById(R.id.calrizo_banner_tv_ad_source);
        closeView = rootView.findViewById(R.id.calrizo_interstitial_iv_close);
    }

    @Override
    public void addPreDrawListener() {
        // Runs once: the listener removes itself on its first pass, so the sizing below is not
        // repeated on later frames.
        picView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = picView.getViewTreeObserver();
                // A dead observer cannot remove listeners, so the pass is skipped and drawing is
                // allowed to go on.
                if (!observer.isAlive()) {
                    return true;
                }
                observer.removeOnPreDrawListener(this);

                int adWidth;
                int adHeight;
                // The orientation field starts at 0, which is not ORIENTATION_PORTRAIT, so unless
                // setOrientation(ORIENTATION_PORTRAIT) was called the full-size branch below is
                // taken.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                    if (ScreenUtils.isLandscape(context)) {
                        int imageHeight = picView.getHeight();
                        // Widens the picture to 16:9 from its laid-out height, for example a
                        // height of 540 gives 16*540/9 = 960. Multiplying before dividing keeps
                        // the integer ratio from being truncated to 1.
                        int imageWidth = 16 * imageHeight / 9;//横版视频图片
                        layoutParams.width = imageWidth;
                        picView.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                        containerParams.width = imageWidth;
                        container.setLayoutParams(containerParams);
                        adWidth = imageWidth;
                        adHeight = imageHeight;
                        addDelayedSlideView(ScreenUtils.dpToPx(25), ScreenUtils.dpToPx(30), ScreenUtils.dpToPx(400));
                    } else {
                        int imageWidth = picView.getWidth();
                        // Makes the picture taller than it is wide, 16 by 9, from its laid-out
                        // width. For example, a width of 1080 gives a height of 1920.
                        int imageHeight = 16 * imageWidth / 9;//竖版视频图片
                        layoutParams.height = imageHeight;
                        picView.setLayoutParams(layoutParams);
                        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                        containerParams.width = imageWidth;
                        container.setLayoutParams(containerParams);
                        adWidth = imageWidth;
                        adHeight = imageHeight;
                        // Moves the bar up by half of the screen height that the picture leaves
                        // free. For example, a 2340 px screen and a 1920 px picture add 210 px to
                        // the 25 dp base.
                        addDelayedSlideView(ScreenUtils.dpToPx(25) + (ScreenUtils.getScreenHeight() - adHeight) / 2, ScreenUtils.dpToPx(27), -1);
                    }
                } else {
                    // Non-portrait orientation: the container fills the root with no margins and
                    // the target and source labels are pushed in from the corners. The ad size is
                    // then the root's measured size.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    container.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams targetLayoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                    targetLayoutParams.rightMargin = ScreenUtils.dpToPx(20);
                    targetLayoutParams.bottomMargin = ScreenUtils.dpToPx(20);
                    targetView.setLayoutParams(targetLayoutParams);

                    RelativeLayout.LayoutParams sourceLayoutParams = (RelativeLayout.LayoutParams) sourceView.getLayoutParams();
                    sourceLayoutParams.leftMargin = ScreenUtils.dpToPx(10);
                    sourceLayoutParams.topMargin = ScreenUtils.dpToPx(10);
                    sourceView.setLayoutParams(sourceLayoutParams);

                    adWidth = rootView.getWidth();
                    adHeight = rootView.getHeight();
                    if (ScreenUtils.isLandscape(context)) {
                        addDelayedSlideView(ScreenUtils.dpToPx(25), ScreenUtils.dpToPx(30), ScreenUtils.dpToPx(400));
                    } else {
                        addDelayedSlideView(ScreenUtils.dpToPx(60), ScreenUtils.dpToPx(20), -1);
                    }
                }
                // Gesture controls are only added on a portrait screen; on a landscape screen only
                // the delayed bar is scheduled.
                if (!ScreenUtils.isLandscape(context)) {
                    addInteractiveView(adWidth, adHeight);
                }
                return true;
            }
        });
    }

    /**
     * Picks a gesture control from the ad's interaction type and sub type. Type 2 with sub type 22
     * or 23 gets a full-size slide view; other type 2 ads get a swipe view. Type 1 gets a shake
     * view, and type 5 gets one of two sway views. When isInteractive is true, the control sits
     * higher: 150 or 180 dp instead of the smaller margin. Any other type adds nothing.
     */
    public final void addInteractiveView(int adWidth, int adHeight) {
        if (adData != null && adData.getAdInfo() != null) {
            interactContainer = rootView.findViewById(R.id.calrizo_rl_ad_interact);
            int appInteractType = adData.getAdInfo().getInteractType();
            if (appInteractType == 2) { //滑动
                int interactSubType = adData.getAdInfo().getInteractSubType();
                if (interactSubType == 22 || interactSubType == 23) {
                    boolean isInteractive = isInteractive();
                    //反应类型滑动位置调整
                    int slideBottomMargin = isInteractive ? adHeight / 3 * 2 : interactSubType == 23 ? adHeight / 3 * 2 : adHeight / 2;
                    addSlideView(interactContainer, adWidth, adHeight, interactSubType, slideBottomMargin);
                } else {
                    addSwipeView(interactContainer, isInteractive() ? ScreenUtils.dpToPx(150) : ScreenUtils.dpToPx(32));
                }
            } else if (appInteractType == 1) { //摇一摇
                addShakeView(interactContainer, isInteractive() ? ScreenUtils.dpToPx(150) : ScreenUtils.dpToPx(32));
            } else if (appInteractType == 5) { //旋转
                if (adData.getAdInfo().getInteractSubType() == 51) {
                    addSwayView(interactContainer, isInteractive() ? ScreenUtils.dpToPx(180) : ScreenUtils.dpToPx(61));
                } else {
                    addSwayViewAlt(interactContainer, isInteractive() ? ScreenUtils.dpToPx(180) : ScreenUtils.dpToPx(130));
                }
            }
        }
    }

    /**
     * The slide view covers the whole ad area. A completed slide is sent to actionListener as a
     * click on the click container, not to adListener.
     */
    public final void addSlideView(ViewGroup parent, int adWidth, int adHeight, int interactSubType, int bottomMargin) {
        slideView = new SlideAnimalView(parent.getContext(), adWidth, adHeight, interactSubType, R.string.calrizo_slide_to_see_details, bottomMargin);
        slideView.setOnSlideClickListener(new SlideAnimalView.OnSlideClickListener() {
            @Override
            public void onSlideClick(ViewGroup view, float downX, float downY) {
                if (actionListener != null) {
                    actionListener.dispatchClick(getClickContainer());
                }
            }
        });
        parent.addView(slideView, new RelativeLayout.LayoutParams(adWidth, adHeight));
    }

    /**
     * Despite the name, this schedules the action bar, 800 ms later, and only when the ad reports
     * content. The no-argument Handler posts to the calling thread's Looper, which here is the UI
     * thread running onPreDraw.
     */
    public final void addDelayedSlideView(int bottomMargin, int margin, int width) {
        if (isInteractive()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addActionBar(rootView, bottomMargin, margin, width);
                }
            }, 800);
        }
    }

    public final void addSwipeView(ViewGroup parent, int bottomMargin) {
        // The gradient mask is added before the control so the control is drawn above it.
        View mask = new LinearLayout(parent.getContext());
        mask.setBackgroundResource(R.drawable.calrizo_bg_splash_gradient);
        ViewGroup.LayoutParams layoutParams = ViewUtils.createBottomLayoutParams(850);
        parent.addView(mask, layoutParams);

        SlideView slidePoint = new SlideView(parent.getContext());
        slidePoint.setSwipeMinDistance(20f);
        slidePoint.setSlideListener(new SlideView.SlideListener() {
            @Override
            public void onSlideComplete() {
                if (adListener != null) {
                    // Reports interaction type 2 with the click container as the source view.
                    adListener.onInteract(PicInterstitialTemplate.this.getClickContainer(), 2);
                }
            }
        });
        slidePoint.setupTouch(parent, true);
        parent.addView(slidePoint, ViewUtils.createBottomCenterWrapParams(bottomMargin));
    }

    public final void addShakeView(ViewGroup parent, int bottomMargin) {
        View mask = new LinearLayout(parent.getContext());
        mask.setBackgroundResource(R.drawable.calrizo_bg_splash_gradient);
        ViewGroup.LayoutParams layoutParams = ViewUtils.createBottomLayoutParams(850);
        parent.addView(mask, layoutParams);
        ShakeView shakeView = new ShakeView(parent.getContext());
        if (adData != null && adData.getAdInfo() != null)
            shakeView.setConfigShakeRaft(adData.getAdInfo().getConfigShakeRaft());
        // The listener is attached after the view is added; on a shake, type 1 is reported with
        // the shake view itself as the source.
        parent.addView(shakeView, ViewUtils.createBottomCenterParams(bottomMargin));
        shakeView.setShakeTriggerListener(new ShakeView.ShakeListener() {
            @Override
            public void onShake() {
                if (adListener != null) {
                    adListener.onInteract(shakeView, 1);
                }
            }
        });
    }

    /**
     * Sub type 51 uses SwayShakeView. Apart from the view class, this method matches
     * addSwayViewAlt, and both report type 5 with the sway view as the source.
     */
    public final void addSwayView(ViewGroup parent, int bottomMargin) {
        View mask = new LinearLayout(parent.getContext());
        mask.setBackgroundResource(R.drawable.calrizo_bg_splash_gradient);
        SwayShakeView swayView = new SwayShakeView(parent.getContext());
        if (adData != null && adData.getAdInfo() != null)
            swayView.setConfigShakeRaft(adData.getAdInfo().getConfigShakeRaft());
        ViewGroup.LayoutParams layoutParams = ViewUtils.createBottomLayoutParams(850);
        parent.addView(mask, layoutParams);
        parent.addView(swayView, ViewUtils.createBottomCenterParams(bottomMargin));
        swayView.setSwayTriggerListener(new SwayTrigger.Listener() {
            @Override
            public void onTrigger() {
                if (adListener != null) {
                    adListener.onInteract(swayView, 5);
                }
            }
        });
    }

    public final void addSwayViewAlt(ViewGroup parent, int bottomMargin) {
        View mask = new LinearLayout(parent.getContext());
        mask.setBackgroundResource(R.drawable.calrizo_bg_splash_gradient);
        TwistShakeView swayView = new TwistShakeView(parent.getContext());
        if (adData != null && adData.getAdInfo() != null)
            swayView.setConfigShakeRaft(adData.getAdInfo().getConfigShakeRaft());
        ViewGroup.LayoutParams layoutParams = ViewUtils.createBottomLayoutParams(850);
        parent.addView(mask, layoutParams);
        parent.addView(swayView, ViewUtils.createBottomCenterParams(bottomMargin));
        swayView.setSwayTriggerListener(new SwayTrigger.Listener() {
            @Override
            public void onTrigger() {
                if (adListener != null) {
                    adListener.onInteract(swayView, 5);
                }
            }
        });
    }

    /**
     * Returns false when there is no ad data; otherwise it returns the ad's hasContent result.
     * This controls both the delayed bar and the higher gesture placement.
     */
    public final boolean isInteractive() {
        if (adData != null) {
            return adData.hasContent();
        }
        return false;
    }
}
