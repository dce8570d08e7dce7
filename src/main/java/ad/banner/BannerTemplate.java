/*
 * Builds a banner ad view from a numeric style and fills it with an image, title, description,
 * target text and source label. Both constructors store the parent and its context, then call
 * initViews, onPrepare and initListeners in that order. A subclass's initViews must therefore
 * assign rootView and the child view fields before its own initListeners reads them.
 * createWithText chooses the subclass by style and attaches the image callback after construction.
 * bindData then loads the image through the SDK settings and sets only the text views the subclass
 * found.
 */
package ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bg.ImageCallback;

import sdkcore.SdkCore;

/**
 * Describe: 广告视图模板，按样式创建并动态调整广告视图布局。
 */

public abstract class BannerTemplate {
    /**
     * 父容器
     */
    public ViewGroup parentGroup;
    /**
     * Banner 视图
     */
    public ViewGroup rootView;
    /**
     * 图片视图
     */
    public ImageView picView;
    /**
     * 广告内容容器
     */
    public LinearLayout contentContainer;
    /**
     * 标题视图
     */
    public TextView titleView;
    /**
     * 描述视图
     */
    public TextView descView;
    /**
     * 操作按钮
     */
    public TextView actionButton;
    /**
     * 广告来源标签
     */
    public TextView adSourceView;
    /**
     * 广告标识
     */
    public TextView adTargetView;
    /**
     * 关闭按钮
     */
    public ImageView closeView;

    /**
     * Passed to the image loader in bindData. createWithText sets it only after the constructor
     * returns, so it is still null while initViews and initListeners run.
     */
    public ImageCallback callback;

    public Context context;


    /**
     * 操作按钮文本
     */
    public String actionText;

    /**
     * 内容模板构造器
     *
     * @param parent parent
     */
    public BannerTemplate(ViewGroup parent) {
        parentGroup = parent;
        // The context must be set before initViews, because subclasses use it to get the
        // LayoutInflater.
        context = parentGroup.getContext();
        initViews();
        onPrepare();
        initListeners();
    }

    /**
     * 内容模板构造器
     *
     * @param parent     parent
     * @param actionText actionText
     */
    public BannerTemplate(ViewGroup parent, String actionText) {
        parentGroup = parent;
        this.actionText = actionText;
        context = parentGroup.getContext();
        initViews();
        onPrepare();
        initListeners();
    }

    /**
     * Passes an empty action text. For style 2 this makes LeftPicBannerView hide its action button
     * and vertically center its content.
     */
    public static BannerTemplate create(ViewGroup parent, int style, ImageCallback callback) {
        return createWithText(parent, style, "", callback);
    }

    public static BannerTemplate createWithText(ViewGroup parent, int style, String actionText, ImageCallback callback) {
        BannerTemplate template = null;
        // Only styles 1, 2 and 4 are mapped. Any other value, such as 3, yields null and no
        // callback is set, so callers must check the result. Only style 2 uses actionText.
        switch (style) {
            case 1:
                template = new LeftContentBannerView(parent);
                break;
            case 2:
                template = new LeftPicBannerView(parent, actionText);
                break;
            case 4:
                template = new PicBannerView(parent);
                break;
        }
        if (template != null) {
            template.setCallback(callback);
        }
        return template;
    }

    public abstract View getView();

    public ImageView getCloseView() {
        return closeView;
    }

    public abstract View getContainer();

    public void onPrepare() {

    }

    public abstract void initViews();

    public void onDestroy() {

    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * picView is dereferenced without a check, so every subclass layout must supply the image
     * view. The text views are optional and are skipped when null.
     */
    public void bindData(String imgPath, String title, String desc, String target, String logo) {
        SdkCore.getInstance().getSettings().loadImageWithCallback(picView.getContext(), imgPath, picView, callback);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (descView != null) {
            descView.setText(desc);
        }
        if (adTargetView != null) {
            adTargetView.setText(target);
        }
        // The source label is made visible only for a non-empty logo; otherwise its visibility
        // stays as the inflated layout set it.
        if (!TextUtils.isEmpty(logo)) {
            if (adSourceView != null) {
                adSourceView.setText(logo);
                adSourceView.setVisibility(View.VISIBLE);
            }
        }
    }

    public abstract void initListeners();
}
