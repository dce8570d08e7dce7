/*
 * Handles clicks on the reward video's download bar and end card. A click is first reported to the
 * link monitor and the reward listener. The ad's target mode then picks one action: open the
 * deeplink, start a download, or open the landing page. setRewardModel must come first; without a
 * model, clicks do nothing.
 */
package com.talvatra.commonlib.advertise.ads.reward.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.bean.material.MTApp;

import app.common.ActivityUtils;
import app.web.WebLauncher;
import contract.BannerContract;
import controller.RewardAdController;

/**
 * 激励视频下载条、结束标板的点击处理：上报点击，按交互形式打开 deeplink、落地页或下载应用。
 */
public class RewardVideoBannerViewPresenter extends BannerContract.BannerContractPresenter {
    public static final String logTag = "RewardVideoBannerViewPresenter";
    public AdRewardModel rewardModel;

    @Override
    public void setRewardModel(AdRewardModel rewardModel) {
        this.rewardModel = rewardModel;
    }

    @Override
    public ParamBean buildParamBean(MTApp app) {
        if (app == null) {
            return null;
        }
        // The fifth ParamBean argument is always null here.
        return new ParamBean(app.getAppName(), app.getAppPackage(), app.getDownloadUrl(), app.getAppVersion(), null);
    }

    @Override
    public void onBannerClicked() {
        if (rewardModel == null) {
            return;
        }
        if (rewardModel.getNormalLinkMonitor() != null) {
            rewardModel.getNormalLinkMonitor().onClicked(null);
        }
        if (RewardAdController.Holder.getInstance().listener != null) {
            RewardAdController.Holder.getInstance().listener.onRewardVideoClicked();
        }
        int targetMode = rewardModel.getTargetMode();
        // A deeplink that fails to open falls through: deeplink-download mode then goes to the
        // download branch, and deeplink-land mode reaches the landing page.
        if ((targetMode == AdRewardModel.AD_TARGET_DEEPLINK_LAND || targetMode == AdRewardModel.AD_TARGET_DEEPLINK_DOWNLOAD)
                && openDeeplink(rewardModel.getDeeplinkUrl())) {
            return;
        }
        if (targetMode == AdRewardModel.AD_TARGET_DOWNLOAD || targetMode == AdRewardModel.AD_TARGET_DEEPLINK_DOWNLOAD) {
            // The end card's download widget starts the download on its own click.
            if (!getView().isClosePage()) {
                getView().startDownload();
            }
            // Download modes never open the landing page, even when no download is started here.
            return;
        }
        // Any other target mode, including deeplink-land after a failed deeplink, opens the
        // landing URL from the activity found through the view's context.
        WebLauncher.open(ActivityUtils.findActivity(getView().getContext()), rewardModel.getLandingUrl());
    }

    /** Opens the deeplink in the app that handles it; false when there is none. */
    private boolean openDeeplink(String deeplinkUrl) {
        Activity activity = ActivityUtils.findActivity(getView().getContext());
        if (activity == null || TextUtils.isEmpty(deeplinkUrl)) {
            return false;
        }
        try {
            // Any failure to start the activity, such as no app handling the URI, is logged and
            // returns false.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)));
        } catch (Exception e) {
            LogUtils.d(logTag, "deeplink not opened: " + e);
            return false;
        }
        // The deeplink-opened report is sent only after the activity has started.
        if (rewardModel.getNormalLinkMonitor() != null) {
            rewardModel.getNormalLinkMonitor().onDeeplinkOpened(null);
        }
        return true;
    }

    /** The page reports the close to the ad's listener when it is destroyed. */
    @Override
    public void onCloseClicked() {
        LogUtils.d(logTag, "onCloseClicked");
    }
}
