/*
 * Shows a centred dialog that back presses and outside touches cannot close, holding a
 * RewardVideoBannerView filled from an AdRewardModel. The constructor sets up the window, inflates
 * the layout, finds the banner, then wires its listeners and binds the model, each step needing
 * the one before. The banner's close action dismisses the dialog and finishes the activity behind
 * the context, and the banner reads and writes the dialog's downloadClicked flag through a
 * DownloadClickListener.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;

import app.common.ActivityUtils;
import contract.DownloadClickListener;

/**
 * 激励视频结束标板组件
 */
public class RewardVideoCloseDialog extends Dialog {
    public Context context;
    public RewardVideoBannerView bannerView;
    public AdRewardModel rewardModel;
    public boolean downloadClicked = false;

    public RewardVideoCloseDialog(@NonNull Context context, AdRewardModel rewardModel, boolean downloadClicked) {
        super(context);
        // requestFeature must run before setContentView, since Android throws once content has
        // been added.
        initWindow();
        setContentView(R.layout.mtb_dialog_reward_video_close);
        // Stored before bindListeners so the banner's initial bannerClicked reads the value passed
        // in.
        this.downloadClicked = downloadClicked;
        initBannerView(context);
        bindListeners();
        bindModel(rewardModel);
    }

    public final void bindListeners() {
        bannerView.setRewardVideoFinish(new RewardVideoBannerView.FinishListener() {
            @Override
            public void finishActivity() {
                dismiss();
                // Finishes the activity found from the dialog's context, when one is found.
                if (ActivityUtils.findActivity(getContext())!=null) {
                    ActivityUtils.findActivity(getContext()).finish();
                }
            }
        });
        bannerView.setDownloadClickedListener(new DownloadClickListener() {
            @Override
            public boolean isDownloadClicked() {
                return downloadClicked;
            }

            @Override
            public void setDownloadClicked(boolean clicked) {
                downloadClicked = clicked;
            }
        });
    }

    public final void initBannerView(Context context) {
        this.context = context;
        bannerView = findViewById(R.id.layout_reward_video_banner);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the context is no longer alive or the dialog is not showing, so a
        // window whose activity is gone is not dismissed.
        if (ActivityUtils.isContextAlive(context) && isShowing()) {
            super.dismiss();
        }
    }

    public final void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void bindModel(AdRewardModel rewardModel) {
        bannerView.updateView(rewardModel);
    }
}
