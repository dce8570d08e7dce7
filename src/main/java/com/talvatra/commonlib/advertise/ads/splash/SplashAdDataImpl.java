/*
 * Splash ad object that sits between the ad SDK layer and the app: the SDK side calls its
 * interaction, download and notification methods, and each call is relayed to whichever listener
 * the app registered through the setters. Interaction events (show, click, skip, time over) are
 * posted through ThreadUtils.runOnMainUI, while download-progress events are forwarded directly on
 * the calling thread. A destroy listener, which can be set only through the concrete class,
 * receives destroy(). Listeners can be set in any order, and an event that arrives while its
 * listener is null is logged and dropped.
 */
package com.talvatra.commonlib.advertise.ads.splash;

import android.view.View;

import com.talvatra.commonlib.advertise.ads.inner.listener.AdDataNotifyListner;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;
import com.talvatra.commonlib.advertise.data.core.splash.SplashAdData;

public class SplashAdDataImpl implements SplashAdData,SplashAdData.SplashInteractionListener, AppDownloadListener, SdkNotifyListener {
    /**
     * Receives onDestroy() when destroy() is called; when it is null, destroy() only logs.
     */
    private AdDataNotifyListner mDestroyListener;//销毁回调
    private SplashAdData.SplashInteractionListener splashInteractionListener;
    private AppDownloadListener downloadListener;

    /**
     * Last schedule state handed in by onAdPre; it stays 0 until that call happens.
     */
    @ScheduleInfoImpl.ScheduleState
    private int mState;//状态

    @Override
    public void destroy() {
        // The isEnabled check keeps the string concatenation from running when logging is off.
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] destroy . null == mDestroyListener :" + (mDestroyListener == null));
        }
        // destroy() does not clear the listeners, so events arriving afterwards are still relayed.
        if (mDestroyListener != null) {
            mDestroyListener.onDestroy();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onTimeOut .,(null == splashInteractionListener):" + (splashInteractionListener == null));
        }
        // The null check happens here, when the event arrives; the listener call itself runs later
        // inside the posted Runnable.
        if (splashInteractionListener != null) postOnMainThread(new Runnable() {
            @Override
            public void run() {
                splashInteractionListener.onAdTimeOver();
            }
        });
    }

    @Override
    public void onClick(final View view) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onClick .,(null == splashInteractionListener):" + (splashInteractionListener == null));
        }
        if (splashInteractionListener != null) postOnMainThread(new Runnable() {
            @Override
            public void run() {
                splashInteractionListener.onClick(view);
            }
        });
    }

    @Override
    public void onDownloadActive(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onDownloadActive .,(null == downloadListener):" + (downloadListener == null));
        }
        // Unlike interaction events, download callbacks are not posted: the listener runs on
        // whatever thread called this method, and all arguments pass through unchanged.
        if (downloadListener != null) {
            downloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onDownloadFailed .,(null == downloadListener):" + (downloadListener == null));
        }
        if (downloadListener != null) {
            downloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFinished(final long totalBytes, final String fileName, final String appName) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onDownloadFinished .(null == downloadListener):" + (downloadListener == null));
        }
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(totalBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadPause(final long totalBytes, final long currBytes, final String fileName, final String appName) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onDownloadPause .,(null == downloadListener):" + (downloadListener == null));
        }
        if (downloadListener != null) {
            downloadListener.onDownloadPause(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onIdle() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onIdle .,(null == downloadListener):" + (downloadListener == null));
        }
        if (downloadListener != null) {
            downloadListener.onIdle();
        }
    }

    @Override
    public void onInstalled(final String fileName, final String appName) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onInstalled .fileName:" + fileName + ",(null == downloadListener):" + (downloadListener == null));
        }
        if (downloadListener != null) {
            downloadListener.onInstalled(fileName, appName);
        }
    }

    @Override
    public void onShow(final View view) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onShow .,(null == splashInteractionListener):" + (splashInteractionListener == null));
        }
        if (splashInteractionListener != null) postOnMainThread(new Runnable() {
            @Override
            public void run() {
                splashInteractionListener.onShow(view);
            }
        });
    }

    @Override
    public void onSkip() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] onSkip .,(null == splashInteractionListener):" + (splashInteractionListener == null));
        }
        if (splashInteractionListener != null) postOnMainThread(new Runnable() {
            @Override
            public void run() {
                splashInteractionListener.onSkip();
            }
        });
    }


    /**
     * Only records the state; no listener is notified.
     */
    @Override
    public void onAdPre(int state) {
        mState = state;
    }

    /**
     * Null runnables are ignored; every non-null one is handed to ThreadUtils.runOnMainUI, the
     * path all four interaction callbacks share.
     */
    private void postOnMainThread(Runnable runnable) {
        if (runnable != null) ThreadUtils.runOnMainUI(runnable);
    }

    public void setDestroyListener(AdDataNotifyListner listener) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] setDestroyListener .");
        }
        mDestroyListener = listener;
    }

    /**
     * Replaces any earlier download listener; passing null makes the download callbacks log and
     * drop their events.
     */
    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] setDownloadListener .");
        }
        downloadListener = listener;
    }

    /**
     * Replaces any earlier interaction listener; passing null stops show, click, skip and
     * time-over events from being posted.
     */
    @Override
    public void setSplashInteractionListener(SplashAdData.SplashInteractionListener listener) {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] setSplashInteractionListener .");
        }
        splashInteractionListener = listener;
    }
}
