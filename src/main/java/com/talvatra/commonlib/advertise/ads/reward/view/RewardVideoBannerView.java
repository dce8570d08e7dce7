/*
 * A banner for reward-video ads that shows an app logo, title and description plus either a
 * download widget or a jump button, and forwards clicks to its presenter. The closePage style
 * attribute, read first in the constructor, picks the layout in initViews and the click wiring in
 * initClickListeners, so those two must run after initAttributes and in that order. updateView
 * fills the views from an AdRewardModel and hands the model to the presenter. The host supplies a
 * FinishListener to close its activity, a DownloadClickListener that seeds bannerClicked, and a
 * DialogShowListener told when a download completes.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.presenter.RewardVideoBannerViewPresenter;
import com.talvatra.commonlib.advertise.common.basemvp.view.AbsMvpFrameLayout;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;
import com.talvatra.commonlib.advertise.common.download.widget.SystemDownloadWidget;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdManager;

import contract.BannerContract;
import contract.DownloadClickListener;
import app.player.DialogShowListener;
import app.download.callback.DownloadCallback;

/**
 * 激励视频下载条、视频关闭组件
 */
public class RewardVideoBannerView extends AbsMvpFrameLayout<RewardVideoBannerViewPresenter, BannerContract.BannerContractPresenter> implements BannerContract.BannerContractView {
    public static final String logTag = "RewardVideoBannerView";
    public static final boolean logEnabled = LogUtils.isEnabled;
    public InterceptClickRelativeLayout rootView;
    public ImageView logoImage;
    public TextView titleText;
    public TextView descriptionText;
    public Button jumpButton;
    public SystemDownloadWidget downloadWidget;

    /**
     * 是否关闭页面动作
     */
    public boolean closePage;
    /**
     * Only set when closePage is true; otherwise it stays null and rootView is set instead.
     */
    public ImageView closeImage;
    /**
     * 关闭激励视频页面监听器
     */
    public FinishListener finishListener;
    public DownloadClickListener downloadClickListener;
    /**
     * 防抖动，点击过快会重复执行点击动作
     */
    public long lastClickTime = 0;

    /**
     * Taken from the DownloadClickListener when one is set, and carried through instance-state
     * save and restore.
     */
    public boolean bannerClicked = false;
    public DialogShowListener dialogShowListener;

    public RewardVideoBannerView(Context context) {
        this(context, null);
    }

    public RewardVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews(context);
        initClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setDownloadCallback(final AdRewardModel rewardModel) {
        // Binds the widget to the model's download URL; start, resume and stop change nothing
        // here, while pause, failure and completion do.
        downloadWidget.bindDownload(rewardModel.getApp().getDownloadUrl(), new DownloadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPaused() {
                // A pause replaces the label with the openad_reward_download_succ string.
                downloadWidget.setText(R.string.openad_reward_download_succ);
            }

            @Override
            public void onResumed() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onDownloadFailed() {
                // The toast uses the application context rather than this view's context, and the
                // label then returns to the model's button text.
                Toast.makeText(MeituAdManager.getApplicationContext(),R.string.openad_reward_download_failure,Toast.LENGTH_SHORT).show();
                downloadWidget.setText(rewardModel.getButtonText());
            }

            @Override
            public void onCompleted(boolean isSilent) {
                // Completion reaches the host only if a DialogShowListener was set, passing along
                // whether the download was silent.
                if (dialogShowListener != null) {
                    dialogShowListener.onDialogShow(isSilent);
                }
            }
        });
    }

    public static interface FinishListener {
        void finishActivity();
    }

    @Override
    public void startDownload() {
        // Switches to download mode by revealing the widget and hiding the jump button before
        // starting the download; does nothing if the widget was not found.
        if (downloadWidget != null) {
            downloadWidget.setVisibility(VISIBLE);
            jumpButton.setVisibility(GONE);
            downloadWidget.onDownloadClick();
        }
    }

    @Override
    public boolean isClosePage() {
        return closePage;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle from onSaveInstanceState carries the flag, under keys that must match
        // those used there; any other state goes to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("save_instance_super_state"));

            if (logEnabled)
                LogUtils.d(logTag, "[RewardPlayer] onRestoreInstanceState. bundle == null :" +
                        (bundle == null));

            bannerClicked = bundle.getBoolean("reward_banner_clicked");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent's state together with bannerClicked.
        Bundle bundle = new Bundle();
        bundle.putParcelable("save_instance_super_state", super.onSaveInstanceState());
        bundle.putBoolean("reward_banner_clicked", bannerClicked);
        return bundle;
    }

    public void setDownloadClickedListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
        // A null listener leaves bannerClicked as it was.
        if (downloadClickListener != null)
            bannerClicked = downloadClickListener.isDownloadClicked();
    }

    public void initAttributes(Context context, AttributeSet attributeSet) {
        // Views created from code have no attributes, leaving closePage false and selecting the
        // banner layout.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.mtb_RewardVideoBannerAdvertiseView);

        closePage = typedArray.getBoolean(R.styleable.mtb_RewardVideoBannerAdvertiseView_isClosePage, false);
        // recycle frees the TypedArray, so closePage must be read before this line.
        typedArray.recycle();
    }

    public final void initClickListeners() {
        // Each branch attaches to the view initViews found for that mode; the other mode's view is
        // null here.
        if (closePage) {
            closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onCloseClicked();
                    if (finishListener != null) {
                        finishListener.finishActivity();
                    }
                }
            });
            downloadWidget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防抖动
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The presenter records the click before the widget handles the download click
                    // itself.
                    presenter.onBannerClicked();
                    downloadWidget.onDownloadClick();
                }
            });
        } else {
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防抖动
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    presenter.onBannerClicked();
                }
            });

        }
        // Wired in both modes, without the debounce check.
        jumpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBannerClicked();
            }
        });
    }

    public final void initViews(Context context) {
        // Close-page mode inflates a layout with a close image, the other mode one with a
        // clickable root view; the remaining ids are looked up in both.
        if (closePage) {
            View.inflate(context, R.layout.mtb_layout_reward_video_close_advertise, this);
            closeImage = findViewById(R.id.image_close);
        } else {
            View.inflate(context, R.layout.mtb_layout_reward_video_banner_advertise, this);
            rootView = findViewById(R.id.root_view);
        }

        logoImage = findViewById(R.id.image_advertise_logo);
        titleText = findViewById(R.id.text_title);
        titleText.setIncludeFontPadding(false);
        descriptionText = findViewById(R.id.text_description);
        jumpButton = findViewById(R.id.button_jump);
        downloadWidget = findViewById(R.id.systemDownloadText);
    }

    public void updateView(final AdRewardModel adRewardModel) {
        if (logEnabled)
            LogUtils.i(logTag, "updateView:adRewardModel[" + adRewardModel + "]");
        // The presenter gets the model even when it is null, while the views keep their previous
        // content in that case.
        presenter.setRewardModel(adRewardModel);
        if (adRewardModel == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(adRewardModel.getLogo()).apply(options).into(logoImage);
        titleText.setText(adRewardModel.getTitle());
        descriptionText.setText(adRewardModel.getDescription());

        // Modes 2 and 4 set up the download widget from the model's app and hook its callbacks;
        // mode 2 shows the widget, mode 4 shows the jump button and leaves the widget ready for
        // startDownload. Other modes show only the jump button.
        if (adRewardModel.getTargetMode() == 2 || adRewardModel.getTargetMode() == 4) {
            ParamBean paramBean = presenter.buildParamBean(adRewardModel.getApp());
            downloadWidget.setup(paramBean);
            setDownloadCallback(adRewardModel);
            downloadWidget.setText(adRewardModel.getButtonText());
            jumpButton.setText(adRewardModel.getButtonText());
            downloadWidget.setup(paramBean);
            if (adRewardModel.getTargetMode() == 2) {
                jumpButton.setVisibility(GONE);
                downloadWidget.setVisibility(VISIBLE);
            } else {
                jumpButton.setVisibility(VISIBLE);
                downloadWidget.setVisibility(GONE);
            }
        } else {
            jumpButton.setVisibility(VISIBLE);
            downloadWidget.setVisibility(GONE);
            jumpButton.setText(adRewardModel.getButtonText());
        }
    }

    public void setRewardVideoFinish(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setDialogShowOrNotListener(DialogShowListener dialogShowListener) {
        this.dialogShowListener = dialogShowListener;
    }
}
