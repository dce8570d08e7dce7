/*
 * Builds the on-screen interstitial: the constructor picks the template for the ad's style (1 when
 * there is no ad info), wires clicks and gestures to the loader's onAdClick, binds the ad and adds
 * the template full-size before calling onShown. The picture load reports exposure to the loader,
 * or error -3005 to the ad; release frees the template and drops the loader, so later clicks and
 * exposures go nowhere.
 */
package com.calrizo.ad.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.core.AdModel;
import ads.wrapper.InterstitialAd;
import bg.ImageCallback;
import click.ActionListener;
import interstitial.InterstitialTemplate;

/**
 * The view of an interstitial: the ad's template filled with the ad. A click on the picture, or a
 * slide, shake or sway the template offers, is the ad's click; the close button closes it. The ad
 * counts as exposed once its picture is shown.
 */
public class InterstitialAdView extends FrameLayout {
    public app.ads.InterstitialAd listener;
    public InterstitialAd ad;
    public AdModel model;
    public InterstitialTemplate template;
    public ActionListener closeClickListener;

    public InterstitialAdView(app.ads.InterstitialAd listener, InterstitialAd ad, AdModel model) {
        super(listener.getContext());
        this.listener = listener;
        this.ad = ad;
        this.model = model;
        template = InterstitialTemplate.create(this, ad.getAdInfo() != null ? ad.getAdInfo().getTemplateStyle() : 1, ad, new ImageCallback() {
            @Override
            public void onSuccess() {
                if (InterstitialAdView.this.listener != null) {
                    InterstitialAdView.this.listener.onAdExpose(InterstitialAdView.this.ad);
                }
            }

            @Override
            public void onError() {
                InterstitialAdView.this.ad.notifyError(-3005, "广告图片加载失败");
            }
        });
        // With no template for the style the ad gets error -3006 and the view stays empty, with no
        // listeners or child views set.
        if (template == null) {
            ad.notifyError(-3006, "不支持的插屏广告模板");
            return;
        }
        // Orientation is taken from the model only when one is given; otherwise the template keeps
        // its own.
        if (model != null) {
            template.setOrientation(model.getOrientation());
        }
        ActionListener clickListener = new ActionListener() {
            @Override
            public void onViewClick(View view) {
                performAdClick();
            }
        };
        template.setActionListener(clickListener);
        // A gesture of any interact type counts the same as a tap.
        template.setAdListener(new InteractListener() {
            @Override
            public void onInteract(View view, int interactType) {
                performAdClick();
            }
        });
        List<View> clickViews = template.getClickViews();
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(clickListener);
                }
            }
        }
        // A click on the picture view goes to the close listener set through
        // setCloseClickListener, read at click time, and does nothing while none is set.
        if (template.getPicView() != null) {
            template.getPicView().setOnClickListener(new ActionListener() {
                @Override
                public void onViewClick(View view) {
                    if (closeClickListener != null) {
                        closeClickListener.onViewClick(view);
                    }
                }
            });
        }
        template.bindData();
        addView(template.getRootView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onShown comes after the root view is added, once the template is in this view's
        // hierarchy.
        template.onShown();
    }

    public final void performAdClick() {
        // Does nothing after release, since release clears the listener.
        if (listener != null) {
            listener.onAdClick(ad);
        }
    }

    public void setCloseClickListener(ActionListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /**
     * Releases the template and its sensors.
     */
    public void release() {
        if (template != null) {
            template.release();
            template = null;
        }
        removeAllViews();
        listener = null;
    }

    public interface InteractListener {
        void onInteract(View view, int interactType);
    }
}
