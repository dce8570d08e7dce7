package com.talvatra.commonlib.advertise.ads.reward.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

import app.common.Holder;
import controller.RewardAdController;

/**
 * 激励视频播放页：RewardVideoAdDataImpl/InterstitialAdDataImpl 把 AD_REWARD_MODEL 放进 Holder 后启动；
 * 播放完毕发放奖励，之后右上角可关闭。下载条 RewardVideoBannerView 尚未进入构建，页面先不放它。
 */
public class MeituRewardVideoActivity extends AppCompatActivity {
    private MTRewardPlayerView mRewardVideo;
    private CountDownCloseView mCountDownClose;
    private AdRewardModel mAdRewardModel;
    private RewardVideoAdData.RewardAdInteractionListener mListener;
    private boolean mCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object value = Holder.SingletonHolder.getInstance().getValue();
        if (value instanceof Bundle) {
            mAdRewardModel = (AdRewardModel) ((Bundle) value).getSerializable("AD_REWARD_MODEL");
        }
        mListener = RewardAdController.Holder.getInstance().listener;
        if (mAdRewardModel == null) {
            if (mListener != null) {
                mListener.onError(-1001, "reward data is null");
            }
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        mRewardVideo = new MTRewardPlayerView(this);
        root.addView(mRewardVideo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VoiceControlView voiceControl = new VoiceControlView(this);
        root.addView(voiceControl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mCountDownClose = new CountDownCloseView(this);
        root.addView(mCountDownClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        voiceControl.setOnRewardVideoVolumeClickListener(new VoiceControlView.VolumeClickListener() {
            @Override
            public void onVolumeChanged(boolean volumeOpenStatus) {
                mRewardVideo.setLooping(volumeOpenStatus);
            }
        });
        mCountDownClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownClose.isCloseEnabled()) {
                    finish();
                }
            }
        });
        mRewardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdRewardModel.getNormalLinkMonitor() != null) {
                    mAdRewardModel.getNormalLinkMonitor().onClicked(null);
                }
                if (mListener != null) {
                    mListener.onRewardVideoClicked();
                }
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
                if (mCompleted) {
                    return;
                }
                mCompleted = true;
                mCountDownClose.showClose();
                if (mAdRewardModel.getNormalLinkMonitor() != null) {
                    mAdRewardModel.getNormalLinkMonitor().onPlayCompleted(mRewardVideo.getVideoTotalTime(), null);
                }
                if (mListener != null) {
                    mListener.onVideoComplete();
                    mListener.onReward();
                }
            }
        });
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
        if (mRewardVideo != null) {
            mRewardVideo.release();
            if (mListener != null) {
                mListener.onAdClose();
            }
        }
    }
}
