/*
 * Wraps one network banner for the host. Click and close events reach the host's listener on the
 * main thread and are dropped while no listener is set, but a show event is held instead. onAdPre
 * records the schedule state, tells the destroy listener whether a show was held, and replays it.
 */
package com.talvatra.commonlib.advertise.ads.banner;

import android.view.View;
import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.ads.inner.listener.AdDataNotifyListner;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.core.banner.BannerAdData;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;

/**
 * Bridges one network banner to the host: click, show and close are passed to the interaction
 * listener on the main thread; destroy and the ready notice go to the network's side through the
 * destroy listener. A show that arrives before the host set its listener is kept and passed on
 * once the ad is handed over (onAdPre).
 */
public class BannerAdDataImpl implements BannerAdData, BannerAdData.BannerInteractionListener, SdkNotifyListener {
    private final ViewGroup adContainer;
    private AdDataNotifyListner mDestroyListener;
    private BannerAdData.BannerInteractionListener bannerInteractionListener;
    private AppDownloadListener downloadListener;

    @ScheduleInfoImpl.ScheduleState
    private int mState;

    /**
     * Together with showView, holds a show that arrived before the host's listener until onAdPre
     * replays it.
     */
    private boolean isShowInvoked = false;
    private View showView;

    public BannerAdDataImpl(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void destroy() {
        if (LogUtils.isEnabled) {
            LogUtils.d(" [AdNetwork] destroy . null == mDestroyListener :" + (mDestroyListener == null));
        }
        // With no destroy listener set, destroy only logs.
        if (mDestroyListener != null) {
            mDestroyListener.onDestroy();
        }
    }

    @Override
    public void onAdPre(@ScheduleInfoImpl.ScheduleState int state) {
        mState = state;
        if (mDestroyListener != null) {
            mDestroyListener.onAdPre(isShowInvoked);
        }
        // If the listener is still missing, onAdShow holds the show again, but the next line
        // clears the flag, so that show is not replayed later.
        if (isShowInvoked) {
            onAdShow(showView);
        }
        isShowInvoked = false;
    }

    @Override
    public void onAdClick(final View view) {
        // The field is read again inside the runnable, so the listener set when it runs on the
        // main thread receives the click.
        if (bannerInteractionListener != null) ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                bannerInteractionListener.onAdClick(view);
            }
        });
    }

    @Override
    public void onAdShow(final View view) {
        if (bannerInteractionListener == null) {
            isShowInvoked = true;
            showView = view;
            return;
        }
        ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                bannerInteractionListener.onAdShow(view);
            }
        });
    }

    @Override
    public void onClose() {
        if (bannerInteractionListener != null) ThreadUtils.runOnMainUI(new Runnable() {
            @Override
            public void run() {
                bannerInteractionListener.onClose();
            }
        });
    }

    public void setDestroyListener(AdDataNotifyListner listener) {
        mDestroyListener = listener;
    }

    @Override
    public void setBannerInteractionListener(BannerAdData.BannerInteractionListener listener) {
        bannerInteractionListener = listener;
    }

    @Override
    public void setAppDownloadListener(AppDownloadListener listener) {
        downloadListener = listener;
    }
}
