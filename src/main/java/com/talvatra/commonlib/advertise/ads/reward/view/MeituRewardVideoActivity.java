/*
 * Reads the serialized AdRewardModel from the Bundle in the shared Holder, and the interaction
 * listener from the controller's Holder. It then binds the views, wires their callbacks, starts
 * the video from the model's URL and reports exposure and onAdShow. The player's playComplete
 * callback is the single turning point: an error code ends the page, and a normal end enables
 * close, shows the end dialog and reports completion and reward. mCompleted is shared by the
 * player callback and the banner's dialog listener, and onDestroy releases the player and reports
 * onAdClose.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;
import com.talvatra.commonlib.advertise.databinding.MtbFragmentRewardVideoBinding;

import app.common.Holder;
import app.player.DialogShowListener;
import controller.RewardAdController;

/**
 * 激励视频播放页：RewardVideoAdDataImpl/InterstitialAdDataImpl 把 AD_REWARD_MODEL 放进 Holder 后启动；
 * 播放完毕发放奖励并弹出结束标板 RewardVideoCloseDialog（其关闭按钮结束页面），之后右上角也可关闭；
 * 播放出错则报告错误并结束页面，不发奖励；
 * 底部下载条 RewardVideoBannerView 按交互形式打开落地页、deeplink 或下载应用。
 */
public class MeituRewardVideoActivity extends AppCompatActivity {
    private MTRewardPlayerView mRewardVideo;
    private CountDownCloseView mCountDownClose;
    private RewardVideoBannerView mBanner;
    private AdRewardModel mAdRewardModel;
    private RewardVideoAdData.RewardAdInteractionListener mListener;
    /**
     * Set on the first playComplete, whatever its reason. It blocks a second completion report and
     * stops a closing banner dialog from restarting a finished video.
     */
    private boolean mCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Bundle is read; any other holder value, or null, leaves mAdRewardModel null and
        // takes the early exit below.
        Object value = Holder.SingletonHolder.getInstance().getValue();
        if (value instanceof Bundle) {
            mAdRewardModel = (AdRewardModel) ((Bundle) value).getSerializable("AD_REWARD_MODEL");
        }
        mListener = RewardAdController.Holder.getInstance().listener;
        // This exit runs before setContentView, so mRewardVideo and mCountDownClose stay null;
        // onBackPressed and onDestroy test exactly those nulls, so onAdClose is not sent after
        // this -1001 error.
        if (mAdRewardModel == null) {
            if (mListener != null) {
                mListener.onError(-1001, "reward data is null");
            }
            finish();
            return;
        }
        MtbFragmentRewardVideoBinding binding = MtbFragmentRewardVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mRewardVideo = binding.rewardVideo;
        mCountDownClose = binding.viewCountDownClose;
        mBanner = binding.layoutBannerAdvertise;
        VoiceControlView voiceControl = binding.viewVoiceControl;
        mBanner.updateView(mAdRewardModel);
        // Playback is paused while a banner dialog is up. When the dialog goes away, playback
        // resumes only if the video has not yet completed.
        mBanner.setDialogShowOrNotListener(new DialogShowListener() {
            @Override
            public void onDialogShow(boolean show) {
                if (show) {
                    mRewardVideo.pause();
                } else if (!mCompleted) {
                    mRewardVideo.resume();
                }
            }
        });

        voiceControl.setOnRewardVideoVolumeClickListener(new VoiceControlView.VolumeClickListener() {
            @Override
            public void onVolumeChanged(boolean volumeOpenStatus) {
                mRewardVideo.setLooping(volumeOpenStatus);
            }
        });
        mCountDownClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during the countdown are ignored; only after showClose does a tap end the
                // page.
                if (mCountDownClose.isCloseEnabled()) {
                    finish();
                }
            }
        });
        binding.relativeRewardVideoHotBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video is a click on the ad, as a tap on the download bar.
                mBanner.presenter.onBannerClicked();
            }
        });
        mRewardVideo.setPlayerCallback(new MTRewardPlayerView.IPlayerCallback() {
            @Override
            public void showOrHideLoading(boolean show) {
            }

            @Override
            public void notifyVideoRemindTime(long leastSeconds, boolean isMute) {
                mCountDownClose.setRemainTime(leastSeconds);
            }

            @Override
            public void playComplete(int reason) {
                // Completion is handled once; a repeated callback returns here.
                if (mCompleted) {
                    return;
                }
                mCompleted = true;
                // 0 is the player's own end of the video; any other reason is its error code
                if (reason != 0) {
                    if (mListener != null) {
                        mListener.onError(reason, "video play error");
                    }
                    finish();
                    return;
                }
                // Enabling close comes first, so the back key works from here on and countdown
                // ticks can no longer overwrite the mark.
                mCountDownClose.showClose();
                // Passes the banner's bannerClicked value as it stands at the moment of
                // completion.
                new RewardVideoCloseDialog(MeituRewardVideoActivity.this, mAdRewardModel, mBanner.bannerClicked).show();
                if (mAdRewardModel.getNormalLinkMonitor() != null) {
                    mAdRewardModel.getNormalLinkMonitor().onPlayCompleted(mRewardVideo.getVideoTotalTime(), null);
                }
                if (mListener != null) {
                    mListener.onVideoComplete();
                    // onVideoComplete is reported before onReward, and both are reported only on
                    // the normal-end path.
                    mListener.onReward();
                }
            }
        });
        // The source is set only after every listener above is wired, so player callbacks from
        // here on find them in place.
        mRewardVideo.setDataSourceUrl(mAdRewardModel.getVideoUrl());
        if (mAdRewardModel.getNormalLinkMonitor() != null) {
            mAdRewardModel.getNormalLinkMonitor().onRenderExposured(null);
        }
        if (mListener != null) {
            mListener.onAdShow();
        }
    }

    @Override
    public void onBackPressed() {
        // 奖励发放前不能返回关闭
        if (mCountDownClose == null || mCountDownClose.isCloseEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release and onAdClose happen only when the page got past the early exit in onCreate.
        if (mRewardVideo != null) {
            mRewardVideo.release();
            if (mListener != null) {
                mListener.onAdClose();
            }
        }
    }
}
