/*
 * Callback set for app-download ads, reporting idle, progress, pause, failure, finish and install
 * with byte counts, file name and app name.
 */
package com.talvatra.commonlib.advertise.data.core.listener;

public interface AppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPause(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    /**
     * No current-byte count is passed here, only the total.
     */
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
