/*
 * Describes a self-rendered ad that the host app draws itself. The ad exposes its landing URL,
 * deeplink, phone number, video and app material. The host reports user and lifecycle events back
 * through the notify methods, such as click, exposure, download, install, deeplink and playback.
 * The playback events carry the current position.
 */
package com.talvatra.commonlib.advertise.data.core.custom;

import android.view.View;

import com.talvatra.commonlib.advertise.data.bean.material.MTApp;
import com.talvatra.commonlib.advertise.data.bean.material.MTVideo;
import com.talvatra.commonlib.advertise.data.callback.IAdData;

/**
 * 自渲染广告内容对象
 */
public interface CustomAdData extends IAdData {
    void recycle();

    String getLandingUrl();

    String getDeeplinkUrl();

    String getPhoneNumber();

    void notifyClicked();
    
    void notifyExposured(View view);

    MTVideo getVideo();

    MTApp getApp();

    void notifyDownloadStarted();

    void notifyDownloadFailed();

    void notifyDownloadPaused();

    void notifyDownloadResumed();

    void notifyDownloadCompleted();

    void notifyInstallCompleted();

    void notifyDeeplinkOpened();

    void notifyPlayStarted();

    void notifyPlayPaused(long position);

    void notifyPlayResumed(long position);

    void notifyPlayCompleted(long position);
}
