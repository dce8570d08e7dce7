package com.talvatra.commonlib.advertise.data.core.splash;

import android.view.View;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;

/**
 * 开屏广告内容接口
 */
public interface SplashAdData extends IAdnData {

    interface SplashInteractionListener {
        /**
         * 开屏广告曝光回调
         *
         * @param view 获取到的view
         */
        void onShow(View view);

        /**
         * 广告点击回调
         *
         * @param view 获取到的view
         */
        void onClick(View view);

        /**
         * 开屏广告倒计时结束
         */
        void onAdTimeOver();

        /**
         * 开屏跳过
         */
        void onSkip();
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    void setSplashInteractionListener(SplashInteractionListener listener);

    /**
     * 设置下载监听 类型为下载的广告会回调告诉调用方 开始下载 下载进度 下载暂停 下载失败 下载完成 安装完成
     *
     * @param listener 下载监听
     */
    void setDownloadListener(AppDownloadListener listener);


}
