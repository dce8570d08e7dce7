package com.talvatra.commonlib.advertise.data.core.banner;

import android.view.View;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;

/**
 * banner广告内容接口
 */
public interface BannerAdData extends IAdnData {
    interface BannerInteractionListener {
        /**
         * 广告点击回调
         *
         * @param view 广告view
         */
        void onAdClick(View view);

        /**
         * 广告内容展示
         *
         * @param view 广告view
         */
        void onAdShow(View view);

        /**
         * 广告关闭
         */
        void onClose();
    }

    /**
     * 设置banner广告交互监听
     *
     * @param listener 回调
     */
    void setBannerInteractionListener(BannerInteractionListener listener);

    /**
     * 配置广告下载监听
     *
     * @param listener 下载进度回调
     */
    void setAppDownloadListener(AppDownloadListener listener);

    /**
     * 销毁广告数据
     */
    @Override
    void destroy();
}
