package com.talvatra.commonlib.advertise.data.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.BannerAdListener;
import com.talvatra.commonlib.advertise.data.callback.ContentAllianceVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.FullScreenVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.InfoFlowAdListener;
import com.talvatra.commonlib.advertise.data.callback.InteractionAdListener;
import com.talvatra.commonlib.advertise.data.callback.RewardVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.SplashAdListener;

/**
 * 广告组件API接口
 * <p>
 */
public interface MeituAdTemplate {

    /**
     * 激励视频加载及展示方法
     *
     * @param mtAdSlot      广告请求参数
     * @param activity         上下文参数
     * @param rewardVideoAdListener 激励视频广告监听器
     */
    void loadReward(MtAdSlot mtAdSlot,
                 Activity activity,
                 RewardVideoAdListener rewardVideoAdListener);

    /**
     * 全屏视频加载及展示方法
     *
     * @param mtAdSlot 广告请求参数
     * @param activity    上下文参数
     * @param fullScreenVideoAdListener 全屏视频广告监听器
     */
    void loadAndShowFullScreenVideoAd(MtAdSlot mtAdSlot,
                                           Activity activity,
                                           FullScreenVideoAdListener fullScreenVideoAdListener);

    /**
     * 插屏加载及展示方法
     *
     * @param mtAdSlot      广告请求参数
     * @param activity         上下文参数
     * @param interactionAdListener 插屏广告监听器
     */
    void loadInterstitial(MtAdSlot mtAdSlot,
                       Activity activity,
                       InteractionAdListener interactionAdListener);

    /**
     * Banner加载及展示方法
     *
     * @param mtAdSlot     广告请求参数
     * @param activity        上下文参数
     * @param bannerAdListener   Banner广告监听器
     */
    void loadBanner(MtAdSlot mtAdSlot,
                    Activity activity,
                    BannerAdListener bannerAdListener);

    /**
     * 开屏广告加载及展示
     *
     * @param mtAdSlot            广告请求参数
     * @param splashAdListener       开屏广告监听器
     * @param fetchDelay             设置开屏广告从请求到展示所允许的最大时长（单位毫秒）
     * @param activity                  上下文参数
     * @param container 容器布局
     */
    void loadSplash(MtAdSlot mtAdSlot,
                    SplashAdListener splashAdListener, int fetchDelay,
                    Activity activity,
                    ViewGroup container);

    /**
     * 信息流广告加载及展示
     *
     * @param mtAdSlot     广告请求参数
     * @param activity        上下文参数
     * @param infoFlowAdListener   信息流广告监听器
     */
    void loadInfoFlow(MtAdSlot mtAdSlot,
                      Activity activity,
                      InfoFlowAdListener infoFlowAdListener);

    /***
     * 汇集页面
     */
    void startToContentAlliancePage(MtAdSlot mtAdSlot,
                                        Activity activity,
                                        ContentAllianceVideoAdListener adListener);


    /***
     * 快手视频流Activity
     */
    void startToKSVideoInfoFlowActivity(MtAdSlot mtAdSlot,
                                        Activity activity,
                                        ContentAllianceVideoAdListener adListener);

    /***
     * 快手文章流Activity
     */
    void startToKSTextVideoInfoFlowActivity (MtAdSlot mtAdSlot,
                                             Activity activity,
                                             ContentAllianceVideoAdListener adListener);
}
