/*
 * Builds and fills the layout for an interstitial ad and picks one of several concrete layouts.
 * create maps a numeric template id to a subclass. The constructor gets the Context from the ad
 * view, then calls the subclass's initViews to inflate and look up the shared view fields, then
 * addPreDrawListener to size them at the first draw. After construction, callers hand in listeners
 * and orientation through the setters. bindData copies the ad's text and image into whichever view
 * fields the subclass filled, skipping any that stay null. addActionBar and createActionBar add an
 * animated bottom bar built from the same ad info, and release drops the slide view and listener
 * references.
 */
package interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.R;
import com.calrizo.ad.widget.InterstitialAdView;
import com.calrizo.biz.widget.roundimage.RoundedImageView;
import com.calrizo.biz.widget.slideanimalview.SlideAnimalView;

import ads.wrapper.InterstitialAd;
import device.Animations;
import bg.ImageCallback;
import click.ActionListener;
import sdkcore.SdkCore;
import ad.support.ScreenUtils;

import java.util.List;

public abstract class InterstitialTemplate {

    public Context context;
    /**
     * Host view that the templates inflate their layouts against; its Context becomes the context
     * field.
     */
    public InterstitialAdView adView;
    public InterstitialAd adData;
    public InterstitialAdView.InteractListener adListener;
    public ActionListener actionListener;
    public ImageCallback loadConfig;
    /**
     * Read by subclasses only when their pre-draw listener runs, so a value set by setOrientation
     * soon after construction is the one used; until set it stays 0.
     */
    public int orientation;
    public RelativeLayout container;
    public ViewGroup clickContainer;
    public ImageView picView;
    public TextView sourceView;
    public TextView targetView;
    public TextView titleView;
    public TextView descView;
    public SlideAnimalView slideView;
    public ImageView closeView;
    public ViewGroup rootView;
    public ViewGroup actionBar;

    /**
     * initViews runs before addPreDrawListener because the listener is attached to views that
     * initViews looks up. Both run inside this constructor, before any subclass constructor body.
     */
    public InterstitialTemplate(InterstitialAdView interstitialAdView, InterstitialAd interstitialAd) {
        this.adView = interstitialAdView;
        this.adData = interstitialAd;
        this.context = interstitialAdView.getContext();
        initViews();
        addPreDrawListener();
    }

    /**
     * Returns null for any id other than 1, 2 or 4, for example 3. The load config is only set on
     * a template that was built.
     */
    public static InterstitialTemplate create(InterstitialAdView interstitialAdView, int template, InterstitialAd interstitialAd, ImageCallback loadConfig) {
        InterstitialTemplate interstitialTemplate = null;
        switch (template) {
            case 1:
                interstitialTemplate = new PicInterstitialTemplate(interstitialAdView, interstitialAd);
                break;
            case 2:
                interstitialTemplate = new TopPicInterstitialTemplate(interstitialAdView, interstitialAd);
                break;
            case 4:
                interstitialTemplate = new SwayInterstitialTemplate(interstitialAdView, interstitialAd);
                break;
        }
        if (interstitialTemplate != null) {
            interstitialTemplate.setLoadConfig(loadConfig);
        }
        return interstitialTemplate;
    }

    public abstract List<View> getClickViews();//点击区域

    /**
     * Every subclass shown returns its close view here.
     */
    public abstract ImageView getPicView();//关闭按钮

    public abstract ViewGroup getClickContainer();//点击事件接受view

    public RelativeLayout getContainer() {
        return container;
    }

    public abstract View getRootView();

    public void onShown() {
    }

    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.setVisibility(View.GONE);
        }
    }

    public void onHidden() {
    }

    public void onCleared() {
    }

    /**
     * The slide view is released before its reference is cleared, and the other references are set
     * to null so the template no longer holds the bar or callbacks.
     */
    public void release() {
        if (slideView != null) {
            slideView.release();
            slideView = null;
        }
        actionBar = null;
        actionListener = null;
        loadConfig = null;
    }

    public abstract void initViews();//初始化控件

    public abstract void addPreDrawListener();//添加绘制监听

    /**
     * Does nothing unless the ad data, its ad info and picView are all present. loadConfig is
     * passed as the image-load callback, so it must be set before this runs to be notified.
     */
    public void loadImage() {
        if (adData != null && picView != null && adData.getAdInfo() != null) {
            SdkCore.getInstance().getSettings().loadImageWithCallback(picView.getContext(), adData.getAdInfo().getImageUrl(), picView, loadConfig);
        }
    }

    public void setLoadConfig(ImageCallback loadConfig) {
        this.loadConfig = loadConfig;
    }

    public void setAdListener(InterstitialAdView.InteractListener adListener) {
        this.adListener = adListener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Each text field is set only when its view exists and the ad info is present. The source
     * label is set and made visible only when the source text is non-empty; otherwise its
     * visibility is left as the layout defines it.
     */
    public void bindData() {
        loadImage();
        if (adData != null && titleView != null && adData.getAdInfo() != null) {
            titleView.setText(adData.getAdInfo().getTitle());
        }
        if (adData != null && descView != null && adData.getAdInfo() != null) {
            descView.setText(adData.getAdInfo().getDesc());
        }
        if (adData != null && targetView != null && adData.getAdInfo() != null) {
            targetView.setText(adData.getAdInfo().getAdTarget());
        }
        if (adData != null && sourceView != null && adData.getAdInfo() != null && !TextUtils.isEmpty(adData.getAdInfo().getAdSource())) {
            sourceView.setText(adData.getAdInfo().getAdSource());
            sourceView.setVisibility(View.VISIBLE);
        }
    }

    public void onLayoutChanged(int left, int top) {
    }

    /**
     * The bar is inflated fresh on each call and its click goes to actionListener, so that
     * listener should be set first. The width is passed straight into the layout params; callers
     * pass -1 for a full-width bar. The -2 height is WRAP_CONTENT. The show animation is attached
     * to the bar rather than started here.
     */
    public void addActionBar(ViewGroup parent, int bottomMargin, int margin, int width) {
        if (parent == null) {
            return;
        }
        actionBar = createActionBar();
        actionBar.setOnClickListener(actionListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, -2);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, parent.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, parent.getId());
        params.bottomMargin = bottomMargin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        parent.addView(actionBar, params);
        //动画显示
        Animation animation = Animations.getShowAnimation();
        actionBar.setAnimation(animation);
    }


    public ViewGroup createActionBar() {
        // Inflated with adView as the parent for layout params but not attached, so the caller
        // decides where it goes.
        ViewGroup actionBar = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calrizo_interstitial_template_style_action_bar, adView, false);
        TextView titleTv = actionBar.findViewById(R.id.calrizo_library_tv_title);
        TextView descTv = actionBar.findViewById(R.id.calrizo_library_tv_desc);
        TextView actionTv = actionBar.findViewById(R.id.calrizo_library_tv_action);
        RoundedImageView imageView = actionBar.findViewById(R.id.calrizo_library_iv_image);
        // Rounds the icon's corners by 10 dp, converted to pixels.
        imageView.setCornerRadius(ScreenUtils.dpToPx(10));

        // With no ad info the views keep their layout text and the icon stays as inflated.
        if (adData != null && adData.getAdInfo() != null) {
            titleTv.setText(adData.getAdInfo().getAppName());
            descTv.setText(adData.getAdInfo().getDesc());
            // Shows the icon only when an icon URL is present and hides it with GONE otherwise, so
            // it takes no space.
            if (!TextUtils.isEmpty(adData.getAdInfo().getAppIconUrl())) {
                SdkCore.getInstance().getSettings().loadImage(context, adData.getAdInfo().getAppIconUrl(), imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            actionTv.setText(adData.getAdInfo().getActionText());
        }
        return actionBar;
    }


}
