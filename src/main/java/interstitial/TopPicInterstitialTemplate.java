/*
 * Shows an interstitial with the ad media in a framed box and text beneath or beside it. initViews
 * inflates a landscape or portrait layout. On portrait it also schedules the action bar 800 ms
 * later, with no content check, and fills the text, close and action views. A one-time pre-draw
 * listener sets the media box to 16:9 and matches the container width to it. On ads of interaction
 * type 2 with sub type 22 or 23, it then places a slide view over the box. loadImage is overridden
 * to put a rendered video view or a new center-cropped image into the box, so picView is not used
 * here.
 */
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrizo.R;
import com.calrizo.ad.widget.InterstitialAdView;
import com.calrizo.biz.widget.slideanimalview.SlideAnimalView;

import ads.wrapper.InterstitialAd;
import sdkcore.SdkCore;
import ad.support.ScreenUtils;
import ad.support.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TopPicInterstitialTemplate extends InterstitialTemplate {
    public FrameLayout imageContainer;
    public TextView actionView;

    public TopPicInterstitialTemplate(InterstitialAdView adView, InterstitialAd interstitialAd) {
        super(adView, interstitialAd);
    }

    @Override
    public List<View> getClickViews() {
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(container);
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
        if (ScreenUtils.isLandscape(context)) {
            rootView = (ViewGroup) inflater.inflate(R.layout.calrizo_interstitial_template_style_top_pic_landscape, adView, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.calrizo_interstitial_template_style_top_pic, adView, false);
            // The no-argument Handler binds to the constructing thread's Looper, so the template
            // must be built on a thread that has one, such as the UI thread. The bar is added
            // whether or not the ad reports content.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addActionBar(rootView, ScreenUtils.dpToPx(60), ScreenUtils.dpToPx(20), -1);
                }
            }, 800);
        }
        clickContainer = rootView.findViewById(R.id.calrizo_interstitial_fl_click);

        container = rootView.findViewById(R.id.calrizo_interstitial_container);
        imageContainer = rootView.findViewById(R.id.calrizo_interstitial_fl_container);
        descView = rootView.findViewById(R.id.calrizo_interstitial_tv_desc);
        titleView = rootView.findViewById(R.id.calrizo_interstitial_tv_title);
        targetView = rootView.findViewById(R.id.calrizo_tv_ad_target);
        sourceView = rootView.findViewById(R.id.calrizo_banner_tv_ad_source);
        closeView = rootView.findViewById(R.id.calrizo_interstitial_iv_close);
        actionView = rootView.findViewById(R.id.calrizo_interstitial_tv_action);
    }

    @Override
    public void addPreDrawListener() {
        // Removes itself on the first pass, so the box is sized only once per template.
        imageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = imageContainer.getViewTreeObserver();
                if (!observer.isAlive()) {
                    return true;
                }
                observer.removeOnPreDrawListener(this);

                int imageWidth;
                int imageHeight;
                ViewGroup.LayoutParams layoutParams;
                if (ScreenUtils.isLandscape(context)) {
                    //视频、图片按照16:9显示
                    imageHeight = imageContainer.getHeight();
                    // On a landscape screen the height is kept and the width becomes 16:9. For
                    // example, a height of 540 gives a width of 960.
                    imageWidth = 16 * imageHeight / 9;//横版
                    layoutParams = imageContainer.getLayoutParams();
                    layoutParams.width = imageWidth;
                } else {
                    //视频、图片按照16:9显示
                    imageWidth = imageContainer.getWidth();
                    // On a portrait screen the width is kept and the height becomes 9:16 of it,
                    // truncated. For example, a width of 1080 gives 9720/16 = 607.
                    imageHeight = 9 * imageWidth / 16;//竖版
                    layoutParams = imageContainer.getLayoutParams();
                    layoutParams.height = imageHeight;
                }
                imageContainer.setLayoutParams(layoutParams);

                // Narrows or widens the outer container to the box width so the text below lines
                // up with the media.
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                containerParams.width = imageWidth;
                container.setLayoutParams(containerParams);

                // Receives the new size directly, since the views will not report it until the
                // next layout pass.
                addTopSlideView(imageWidth, imageHeight);
                return true;
            }
        });
    }

    @Override
    public void bindData() {
        super.bindData();
        if (adData.getAdInfo() != null) {
            actionView.setText(adData.getAdInfo().getActionText());
        }
    }

    @Override
    public void loadImage() {
        if (adData != null && adData.getAdInfo() != null) {
            if (adData.isVideoAd()) {
                View adView = adData.renderView(imageContainer);
                ViewUtils.attachViewWithParams(imageContainer, adView, null);
            } else {
                final ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                SdkCore.getInstance().getSettings().loadImageWithCallback(context, adData.getAdInfo().getImageUrl(), imageView, loadConfig);
                imageContainer.addView(imageView);
            }
        }
    }

    /**
     * Adds the slide view only for interaction type 2 with sub type 22 or 23, and only when the
     * box and ad info exist.
     */
    public final void addTopSlideView(int imageWidth, int imageHeight) {
        if (imageContainer != null && adData != null && adData.getAdInfo() != null) {
            int appInteractType = adData.getAdInfo().getInteractType();
            if (appInteractType == 2) { //滑动
                int interactSubType = adData.getAdInfo().getInteractSubType();
                if (interactSubType == 22 || interactSubType == 23) {
                    addSlideView(imageContainer, imageWidth, imageHeight, interactSubType);
                }
            }
        }
    }

    public final void addSlideView(ViewGroup parent, int adWidth, int adHeight, int interactSubType) {
        // The last argument is the bottom margin: half the height for sub type 23, otherwise three
        // fifths computed with integer division. For example, a height of 607 gives 607/5*3 = 363.
        slideView = new SlideAnimalView(parent.getContext(), adWidth, adHeight, interactSubType, R.string.calrizo_slide_to_learn_more, interactSubType == 23 ? adHeight / 2 : adHeight / 5 * 3);
        slideView.setOnSlideClickListener(new SlideAnimalView.OnSlideClickListener() {
            @Override
            public void onSlideClick(ViewGroup view, float downX, float downY) {
                if (actionListener != null) {
                    actionListener.dispatchClick(getClickContainer());
                }
            }
        });
        // Passes the close view to the slide view as its click view.
        slideView.setClickView(getPicView());
        parent.addView(slideView, new RelativeLayout.LayoutParams(adWidth, adHeight));
    }
}
