/*
 * Handles system download broadcasts. A finished download passes its id to AdDownloadManager, and
 * a click on the download notification opens the system downloads screen.
 */
package com.talvatra.commonlib.advertise.common.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import app.ad.download.AdDownloadManager;

/**
 * 系统下载接收器
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final String TAG = "DownloadReceiver";
    /**
     * Copied once when the class loads, so later changes to LogUtils.isEnabled do not affect this
     * receiver.
     */
    public static final boolean debugEnabled = LogUtils.isEnabled;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (debugEnabled) {
            LogUtils.d(TAG, "[system download]  intent.getAction():" + intent.getAction()
                    + ",id:" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }
        if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            // When the intent carries no download id, the fallback -1 is still passed to
            // onDownloadComplete.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            AdDownloadManager.getInstance().onDownloadComplete(id);
        } else if (intent.getAction().equals("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED")) {
            Intent intent1 = new Intent("android.intent.action.VIEW_DOWNLOADS");
            // NEW_TASK is required because a receiver's context is not an activity and cannot
            // start one without it.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }
}
