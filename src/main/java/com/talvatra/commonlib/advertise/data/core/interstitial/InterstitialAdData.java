/*
 * Describes interstitial ad content. The caller registers an InterstitialInteractionListener and
 * then calls showInterstitialAd with the current Activity. Show, click, skip, dismiss, video
 * playback, close and error events arrive on that listener. Errors carry an int code and a
 * message.
 */
package com.talvatra.commonlib.advertise.data.core.interstitial;

import android.app.Activity;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;

import java.io.Serializable;

/**
 * 插屏广告内容接口
 */
public interface InterstitialAdData extends IAdnData {
    /**
     * 设置插屏广告内容交互监听
     *
     * @param listener 监听
     */
    void setInterstitialAdListener(InterstitialInteractionListener listener);

    /**
     * 展示广告view
     *
     * @param activity 当前页面
     */
    void showInterstitialAd(Activity activity);

    /**
     * Extends Serializable, so a listener can be handed where a Serializable is required.
     * Serialization only succeeds if the implementation's own fields are serializable too.
     */
    interface InterstitialInteractionListener extends Serializable {
        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * 广告点击
         */
        void onAdClicked();

        /**
         * 广告跳过
         */
        void onSkippedAd();

        /**
         * 页面消失
         */
        void onPageDismiss();

        /**
         * 插屏视频开始播放
         */
        void onVideoPlayStart();

        /**
         * 插屏播放报错
         */
        void onVideoPlayError();

        /**
         * 插屏播放结束
         */
        void onVideoPlayEnd();

        /**
         * 广告关闭
         */
        void onAdClosed();

        /**
         * 展示错误回调
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

    }
}
