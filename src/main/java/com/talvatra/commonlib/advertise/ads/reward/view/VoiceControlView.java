/*
 * A tappable icon that toggles ad sound between muted and on. It starts with the mute icon and the
 * status off; each click feeds the current status to setVolumeOpenStatus, which stores its
 * negation, tells the listener and swaps the icon.
 */
package com.talvatra.commonlib.advertise.ads.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvatra.commonlib.advertise.R;

public class VoiceControlView extends AppCompatImageView {
    /**
     * 广告声音是否开启
     */
    private boolean mVolumeOpenStatus;

    public VoiceControlView(Context context) {
        this(context, null);
    }

    public VoiceControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current status flips it, since setVolumeOpenStatus stores the
                // opposite of its argument.
                setVolumeOpenStatus(mVolumeOpenStatus);
            }
        });
    }

    private void initView() {
        setImageResource(R.mipmap.mtb_icon_reward_video_mute_voice);
    }

    public void setVolumeOpenStatus(boolean volumeStatus) {
        // The argument is inverted, so passing false turns sound on: the first click passes false,
        // the status becomes true, the listener gets true and the voice icon appears.
        this.mVolumeOpenStatus = !volumeStatus;
        if (mOnRewardVideoVolumeClickListener != null) {
            mOnRewardVideoVolumeClickListener.onVolumeChanged(mVolumeOpenStatus);
        }
        setImageResource(mVolumeOpenStatus ? R.mipmap.mtb_icon_reward_video_voice : R.mipmap.mtb_icon_reward_video_mute_voice);
    }

    private VolumeClickListener mOnRewardVideoVolumeClickListener;

    public interface VolumeClickListener {
        void onVolumeChanged(boolean volumeOpenStatus);
    }

    public void setOnRewardVideoVolumeClickListener(VolumeClickListener listener) {
        this.mOnRewardVideoVolumeClickListener = listener;
    }
}
