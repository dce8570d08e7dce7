/*
 * Callback interface for ad tracking events, each tagged with an ad id; the playback callbacks
 * also carry a long position or time, and the third-party SDK load report takes a code, name and
 * remark instead.
 */
package com.talvatra.commonlib.advertise.data.analyze;

public interface OnMonitEventListener {

    void onAdPre(String adId);

    void onVisibleExposured(String adId);

    void onRenderExposured(String adId);

    void onClicked(String adId);

    void onPlayStarted(String adId);

    void onPlayPaused(long playPos, String adId);

    void onPlayResumed(long playTime, String adId);

    void onPlayCompleted(long playTime, String adId);

    void onDeeplinkOpened(String adId);

    //下载开始
    void onDownloadStarted(String adId);

    //下载已暂停
    void onDownloadPaused(String adId);

    void onDownloadResumed(String adId);

    void onDownloadFailed(String adId);

    void onDownloadCompleted(String adId);

    void onInstallCompleted(String adId);

    void onLoad3rdSdk(int code, String name, String remark);
}
