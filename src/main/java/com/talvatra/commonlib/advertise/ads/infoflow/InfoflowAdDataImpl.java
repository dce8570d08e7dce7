/*
 * Wraps an info flow ad view and relays events between the ad source and the app's listeners. The
 * view given to the constructor is what getInfoFlowView returns. Render, destroy and onAdPre go to
 * an internal notify listener set through setDestroyListener, interaction events go to the app's
 * InfoFlowInteractionListener, and download events go to an AppDownloadListener. When onShow
 * arrives before an interaction listener is set, the show is remembered and replayed on the next
 * onAdPre. Interaction and render callbacks are handed to ThreadUtils.runOnMainUI, while destroy,
 * the onAdPre notice and download events are called directly.
 */
package com.talvatra.commonlib.advertise.ads.infoflow;

import android.view.View;

import com.talvatra.commonlib.advertise.ads.inner.listener.InfoFlowAdDataNotifyListener;
import com.talvatra.commonlib.advertise.ads.inner.listener.SdkNotifyListener;
import com.talvatra.commonlib.advertise.ads.thirdsdk.schedule.scheduleinfo.ScheduleInfoImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.core.infoflow.InfoFlowAdData;
import com.talvatra.commonlib.advertise.data.core.listener.AppDownloadListener;

public class InfoflowAdDataImpl implements InfoFlowAdData, InfoFlowAdData.InfoFlowInteractionListener, AppDownloadListener,SdkNotifyListener {


    //私有变量
    private View adView;
    /**
     * App-facing listener. While it is null, click, close and render results are dropped, and a
     * show is buffered instead.
     */
    private InfoFlowInteractionListener mInfoflowInteractionListener;
    private AppDownloadListener mDownloadListener;
    /**
     * Internal listener that receives render, destroy and onAdPre, even though it is set by
     * setDestroyListener.
     */
    private InfoFlowAdDataNotifyListener adDataNotifyListner;
    @ScheduleInfoImpl.ScheduleState
    private int mState;

    /**
     * Set together with showView when onShow fires with no interaction listener. onAdPre replays
     * that show once and then clears the flag.
     */
    private boolean isShowInvoked = false;
    private View showView;

    @Override
    public void render(View adView) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] render.adDataNotifyListner:"+(null == adDataNotifyListner));
        if (null != adDataNotifyListner){
            // The parameter shadows the adView field, so the view forwarded is the caller's
            // argument, not the one given to the constructor. Without a notify listener the call
            // does nothing.
            final View view = adView;
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    adDataNotifyListner.render(view);
                }
            });
        }

    }

    public InfoflowAdDataImpl(View adView) {
        this.adView = adView;
    }

    @Override
    public void destroy() {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] destroy .");
        // Called directly rather than through runOnMainUI, so it runs on the caller's thread.
        if (null != adDataNotifyListner){
            adDataNotifyListner.onDestroy();
        }
    }

    @Override
    public View getInfoFlowView() {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] getInfoFlowView .");
        return adView;
    }


    @Override
    public void onAdPre(@ScheduleInfoImpl.ScheduleState int state) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] setState .state:"+state);

        mState = state;

        // The notify listener learns whether a show was buffered before the replay below happens.
        if (null != adDataNotifyListner){
            adDataNotifyListner.onAdPre(isShowInvoked);
        }

        // Replaying a buffered show: if the interaction listener is still null, onShow sets the
        // flag again, but the next line clears it, so that show is not kept for a later onAdPre.
        if (isShowInvoked){
            onShow(showView);
        }
        isShowInvoked = false;

    }

    @Override
    public void onClick(View view) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onClick .");
        if (mInfoflowInteractionListener != null){
            final View tempView = view;
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInfoflowInteractionListener.onClick(tempView);
                }
            });

        }
    }

    @Override
    public void onClose(View view) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onClose .");

        if (mInfoflowInteractionListener != null){
            final View tempView = view;
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInfoflowInteractionListener.onClose(tempView);
                }
            });

        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onDownloadActive .");
        // Download events are forwarded synchronously on the caller's thread and dropped while no
        // download listener is set.
        if (mDownloadListener != null){
            mDownloadListener.onDownloadActive(totalBytes,currBytes,fileName,appName);
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onDownloadFailed .");
        if (mDownloadListener != null){
            mDownloadListener.onDownloadFailed(totalBytes,currBytes,fileName,appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onDownloadFinished .");
        if (mDownloadListener != null){
            mDownloadListener.onDownloadFinished(totalBytes,fileName,appName);
        }    }

    @Override
    public void onDownloadPause(long totalBytes, long currBytes, String fileName, String appName) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onDownloadPause .");
        if (mDownloadListener != null){
            mDownloadListener.onDownloadPause(totalBytes,currBytes,fileName,appName);
        }
    }

    @Override
    public void onIdle() {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onIdle .");
        if (mDownloadListener != null){
            mDownloadListener.onIdle();
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onDownloadFinished .");
        if (mDownloadListener != null){
            mDownloadListener.onInstalled(fileName,appName);
        }
    }

    @Override
    public void onShow(View view) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] onShow .");
        if (mInfoflowInteractionListener != null){
            final View tempView = view;
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInfoflowInteractionListener.onShow(tempView);
                }
            });
        }else {
            // No listener yet, so only the latest view is kept; a second early onShow overwrites
            // the first one's view.
            isShowInvoked = true;
            showView = view;
        }
    }

    @Override
    public void renderFail(final View view,final String msg,final int errorCode) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] renderFail .");
        // Render results are never buffered; they are lost if no interaction listener is set when
        // they arrive.
        if (mInfoflowInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInfoflowInteractionListener.renderFail(view,msg,errorCode);
                }
            });

        }
    }

    @Override
    public void renderSucc(final View view) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] renderSucc .");
        if (mInfoflowInteractionListener != null){
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    mInfoflowInteractionListener.renderSucc(view);
                }
            });

        }
    }

    //接口回调 setter
    public void setDestroyListener(InfoFlowAdDataNotifyListener listener){
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] setDestroyListner .");
        // Replaces any previous notify listener. Passing null stops the forwarding of render,
        // destroy and onAdPre.
        this.adDataNotifyListner = listener;
    }



    @Override
    public void setDownloadListener(AppDownloadListener listener) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] setDownloadListener .");
        mDownloadListener = listener;
    }

    @Override
    public void setInfoFlowInteractionListener(InfoFlowInteractionListener listener) {
        if (LogUtils.isEnabled)LogUtils.d(" [AdNetwork] setInfoFlowInteractionListener .");
        // Setting this after an early onShow does not deliver that show; the buffered show goes
        // out only on the next onAdPre.
        mInfoflowInteractionListener = listener;
    }

}
