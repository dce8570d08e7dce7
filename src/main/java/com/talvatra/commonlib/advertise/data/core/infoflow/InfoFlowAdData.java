package com.talvatra.commonlib.advertise.data.core.infoflow;

import android.view.View;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;

/**
 * 信息流广告内容接口
 */
public interface InfoFlowAdData extends IAdnData {

    interface InfoFlowInteractionListener {
        /**
         * 模板广告：渲染成功
         *
         * @param view 视图
         */
        void renderSucc(View view);

        /**
         * 模板广告:渲染失败
         *
         * @param view     视图
         * @param msg      错误信息
         * @param code     错误码
         */
        void renderFail(View view, String msg, int code);

        /**
         * 获取view回调 广告可见性
         * @param view     视图
         */
        void onShow(View view);

        /**
         * 广告点击回调
         *
         * @param view 广告view
         */
        void onClick(View view);

        /**
         * 广告关闭
         *
         * @param view 视图
         */
        void onClose(View view);
    }

    /**
     * 设置信息流广告播放监听
     *
     * @param interactionListener 监听
     */
    void setInfoFlowInteractionListener(InfoFlowInteractionListener interactionListener);

    /**
     * 获取视图
     *
     * @return 返回视图
     */
    View getInfoFlowView();

    /**
     * 开始渲染页面
     *
     * @param view 开始渲染
     */
    void render(View view);

    /**
     * 设置下载监听 只有下载类广告会回调
     *
     * @param listener 下载监听
     */
    void setDownloadListener(AppDownloadListener listener);

    /**
     * 销毁广告数据
     */
    @Override
    void destroy();
}
