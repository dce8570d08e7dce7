/*
 * Runs one banner position: the constructor starts a load of the source's position id, and each
 * success is wrapped around the shared presenter, rendered into the host's container and, if
 * rendered, dispatched to the BannerAd. Every result, success or failure, schedules the next load,
 * and refresh flags the presenter as refreshing before loading again. Release, also triggered by
 * the close button, destroys the template, empties the container and drops bannerAd, so callbacks
 * that arrive later return at once.
 */
package com.calrizo.ad.widget;

import android.view.View;
import android.view.ViewGroup;

import com.calrizo.ad.model.AdSource;
import com.calrizo.ad.model.BaseAd;
import com.calrizo.ad.widget.banneradview.base.BaseBannerAdViewContainer;
import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;

import ad.banner.BannerTemplate;
import app.ads.BannerAd;
import bg.ImageCallback;
import click.ActionListener;
import error.AdError2;
import loader.AdLoader;
import request.LoadCallback;

/**
 * A banner position: loads a banner from its source into the host's container in the ad's
 * template (1 content on the left, 2 picture on the left, 4 picture), and loads the next one
 * every interval. The picture shown is the exposure; a click on the banner is the ad's click; its
 * close button closes the position.
 */
public class BannerAdView extends BaseBannerAdViewContainer {
    public BannerAd bannerAd;
    public AdSize size;
    public AdSource adSource;
    public BannerTemplate template;
    public ads.wrapper.BannerAd current;

    public BannerAdView(BannerAd bannerAd, AdSize size, AdSource adSource) {
        // The interval goes to super before any field is set, and load then runs inside the
        // constructor.
        super(bannerAd.getInterval());
        this.bannerAd = bannerAd;
        this.size = size;
        this.adSource = adSource;
        load();
    }

    @Override
    public void refresh() {
        if (bannerAd != null && bannerAd.presenter != null) {
            bannerAd.presenter.setRefreshing(true);
            bannerAd.presenter.refresh();
        }
        load();
    }

    public final void load() {
        AdLoader.load(bannerAd.getContext(), adSource.getPosId(), new LoadCallback(handler) {
            @Override
            public void onSuccess(BaseAd baseAd) {
                // A result that arrives after release, or after bannerAd was dropped, is ignored
                // and schedules nothing more.
                if (released || bannerAd == null) {
                    return;
                }
                ads.wrapper.BannerAd ad = new ads.wrapper.BannerAd(bannerAd.presenter);
                ad.setAdInfo(baseAd);
                render(ad);
                // render leaves current unchanged when the template can't be created, so current
                // != ad means this ad was not shown: it is not dispatched, but the next load is
                // still scheduled.
                if (current != ad) {
                    scheduleRefresh();
                    return;
                }
                bannerAd.dispatchAd(ad);
                scheduleRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                if (released || bannerAd == null) {
                    return;
                }
                if (bannerAd.presenter != null) {
                    bannerAd.presenter.onAdFailed(new AdError2(code, message));
                }
                scheduleRefresh();
            }
        });
    }

    public final void render(ads.wrapper.BannerAd ad) {
        ViewGroup container = bannerAd.getContainer();
        BaseAd info = ad.getAd();
        // The image callback makes a shown picture the exposure and a failed picture error -3005
        // on that ad.
        template = BannerTemplate.createWithText(container, info.getTemplateStyle(), info.getActionText(), new ImageCallback() {
            @Override
            public void onSuccess() {
                if (bannerAd != null) {
                    bannerAd.onAdExpose(ad);
                }
            }

            @Override
            public void onError() {
                ad.notifyError(-3005, "广告图片加载失败");
            }
        });
        // An unknown template style reports -3006 and leaves the container and current as they
        // were.
        if (template == null) {
            ad.notifyError(-3006, "不支持的横幅广告模板");
            return;
        }
        container.removeAllViews();
        container.addView(template.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        template.bindData(info.getImageUrl(), info.getTitle(), info.getDesc(), info.getAdTarget(), info.getAdSource());
        template.getContainer().setOnClickListener(new ActionListener() {
            @Override
            public void onViewClick(View view) {
                if (bannerAd != null) {
                    bannerAd.onAdClick(ad);
                }
            }
        });
        if (template.getCloseView() != null) {
            template.getCloseView().setOnClickListener(new ActionListener() {
                @Override
                public void onViewClick(View view) {
                    if (bannerAd != null) {
                        if (bannerAd.presenter != null) {
                            bannerAd.presenter.close();
                        }
                        bannerAd.onAdClose(ad);
                    }
                    // The close button releases the whole position after telling the presenter and
                    // the BannerAd, so later load results return early.
                    release();
                }
            });
        }
        current = ad;
    }

    @Override
    public void release() {
        super.release();
        if (template != null) {
            template.onDestroy();
            template = null;
        }
        if (bannerAd != null && bannerAd.getContainer() != null) {
            bannerAd.getContainer().removeAllViews();
        }
        // Dropping bannerAd is what makes pending load and click callbacks do nothing.
        bannerAd = null;
    }
}
