package com.talvatra.commonlib.advertise.data.analyze;

public class AnaConstants {

    /**
     * Action type codes reported to analytics; the number is what gets sent, so existing values
     * must not be renumbered.
     */
    public @interface AnaActionType {
        // 不知道
        int UNKnow = 0;
        //广告请求
        int Load = 1;
        //广告展示
        int Impression = 2;
        //同步点击
        int SyncClick = 3;
        //点击
        int Click = 4;
        //可视
        int View = 5;
        //打开deeplink
        int DeeplinkOpen = 6;
        //开始下载
        int DownloadBegin = 7;
        //下载暂停
        int DownloadPause = 8;
        //下载继续
        int DownloadContinue = 9;
        //下载完成
        int DownloadFinish = 10;
        //下载失败
        int DownloadFail = 11;
        //开始播放
        int VideoBegin = 12;
        //播放暂停
        int VideoPause = 13;
        //播放继续
        int VideoContinue = 14;
        //播放完成
        int VideoFinish = 15;
        //SDK设置
        int SdkSetting = 16;
        //安装开始
        int InstallBegin = 17;
        //安装完成
        int InstallFinish = 18;
        //广告填充
        int Fill = 19;
        //三方SDK请求
        int Load3rdSDK = 20;
    }

    //load 接口状态
    //成功 通用接口
    public static final int SUCC_GET_AD = 200;
    //数据为空
    public static final int SUCC_BUT_NO_AD = 201;
    //告诉服务器数据加载已取消
    public static final int CANCEL_FROM_H_SUCC = 202;
    //错误 通用接口
    //广告位错误
    public static final int FAILED_AD_POS_EMPTY = 301;
    //三方SDK 失败
    public static final int FAILED_FROM_3rdSDK = 300;
    //取消
    //超出我们超时时间
    public static final int CANCEL_FROM_TIMEOUT = 400;
    //主动下发
    public static final int CANCEL_FROM_RELEAS = 500;

}
