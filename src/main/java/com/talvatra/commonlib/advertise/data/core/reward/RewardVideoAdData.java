/*
 * Describes rewarded-video ad content. The caller sets a RewardAdInteractionListener and then
 * calls showRewardVideoAd with an Activity once layout is done. Preparation, caching, show,
 * completion, skip, close, click, reward and error events come back through that listener.
 */
package com.talvatra.commonlib.advertise.data.core.reward;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;

import java.io.Serializable;

/**
 * 激励视频广告内容接口
 */
public interface RewardVideoAdData extends IAdnData {

    /**
     * 布局完成后 展示广告
     *
     * @param activity 展示激励视频广告
     */
    void showRewardVideoAd(Activity activity);

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    interface RewardAdInteractionListener extends Serializable {

        /**
         * 视频准备就绪
         */
        @MainThread
        void onVideoPrepared();

        /**
         * 视频缓存完毕
         */
        void onVideoCached();

        /**
         * 广告展示
         */
        @MainThread
        void onAdShow();

        /**
         * 视频播放完毕
         */
        @MainThread
        void onVideoComplete();

        /**
         * 视频跳过
         */
        @MainThread
        void onSkip();

        /**
         * 广告关闭
         */
        @MainThread
        void onAdClose();

        /**
         * 广告点击
         */
        void onRewardVideoClicked();

        /**
         * 发放奖励
         */
        void onReward();

        /**
         * 错误回调
         *
         * @param code 错误码
         * @param msg  错误内容
         */
        void onError(int code, String msg);
    }

}
