/*
 * Queues an APK download with the system DownloadManager into the external cache directory and
 * records where it goes. run() picks a file name and a notification title from the flag and the
 * URL. It saves the destination path and then the returned download id in SpUtil, under one of
 * three key pairs, and may then end the process. Keys are chosen the same way each time: the
 * measure flag wins, then a match with the installer URL, and every other URL falls into the
 * arcore keys.
 */
package app.core;

import app.imageutil.ImageFileUtils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talvatra.mesure.App;
import com.talvatra.mesure.R;

import java.io.File;

import app.support.SpUtil;
import app.support.UrlConfig;

public class ApkDownloadTask implements Runnable {
    public static final boolean debug = false;
    public static final String logTag = ApkDownloadTask.class.getSimpleName();

    public final String url;
    public final boolean exitAfterDownload;
    /**
     * Unlike the other two fields it is not final; it is checked first in each branching step of
     * run().
     */
    public boolean isMeasureApp;

    public ApkDownloadTask(String url, boolean exitAfterDownload, boolean isMeasureApp) {
        this.url = url;
        this.exitAfterDownload = exitAfterDownload;
        this.isMeasureApp = isMeasureApp;
    }

    @Override public void run() {
        // A null or empty URL queues nothing and also skips the exit at the end.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        Context app = App.getInstance();
        String name;
        {
            String[] parts = url.split("/");
            // default name
            if (isMeasureApp) {
                name = "MeasureAssistant.apk";
            } else if (TextUtils.equals(url, UrlConfig.installerApkUrl)) {
                name = "XApkInstaller.apk";
            } else if (TextUtils.equals(url, UrlConfig.arcoreApkUrl)) {
                name = "ArCore.apk";
            } else {
                name = "ArCore.apk";
            }

            if (parts.length > 0) {
                String lastPart = parts[parts.length - 1];
                if (lastPart.endsWith(".apk")) {
                    name = System.currentTimeMillis() + "_" + lastPart;
                } else if (lastPart.endsWith(".xapk")) {
                    name = "AR_Core" + System.currentTimeMillis() + "_" + lastPart;
                }
            }
        }

        if(!ImageFileUtils.fileExists(ImageFileUtils.getExternalCachePath().concat(name))) {
            ImageFileUtils.ensureDirectory(ImageFileUtils.getExternalCachePath().concat(name));
        }
        File apkFile = new File(ImageFileUtils.getExternalCachePath().concat(name));
        String apkPath = apkFile.getAbsolutePath();
        // The path is saved before the request is queued, so it changes even when no
        // DownloadManager is available and no id is stored.
        if (isMeasureApp) {
            SpUtil.putString("key.apk.path.app", apkPath);
        } else if (TextUtils.equals(url, UrlConfig.installerApkUrl)) {
            SpUtil.putString("key.xapk.installer.path.arcore", apkPath);
        } else {
            SpUtil.putString("key.apk.path.arcore", apkPath);
        }
        // Any file already at the destination is removed; a failed delete is only logged and the
        // request still goes ahead.
        if (apkFile.exists() && !apkFile.delete()) {
            Log.e(logTag, "run()-> delete old apk fail");
        }
        request.setDestinationUri(Uri.fromFile(apkFile));

        Resources resources = app.getResources();
        String title;
        if (isMeasureApp) {
            title = resources.getString(R.string.downloading) + resources.getString(R.string.app_name);
        } else if (TextUtils.equals(url, UrlConfig.installerApkUrl)) {
            title = resources.getString(R.string.downloading) + resources.getString(R.string.xapk_installer_name);
        } else if (TextUtils.equals(url, UrlConfig.arcoreApkUrl)) {
            title = resources.getString(R.string.downloading) + resources.getString(R.string.arcore_name);
        } else {
            title = resources.getString(R.string.downloading) + resources.getString(R.string.arcore_name);
        }
        request.setTitle(title);
        request.setDescription(resources.getString(R.string.download_complete_click_install));
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // The id returned by enqueue is kept under the key that matches the path key chosen
            // above.
            long downloadId = downloadManager.enqueue(request);
            if (isMeasureApp) {
                SpUtil.putLong("key.download.service.id.app", downloadId);
            } else if (TextUtils.equals(url, UrlConfig.installerApkUrl)) {
                SpUtil.putLong("key.download.service.id.xapk", downloadId);
            } else {
                SpUtil.putLong("key.download.service.id.arcore", downloadId);
            }
        }

        // Exits right after queuing, not after the download finishes; the download itself is
        // carried on by the system service.
        if (exitAfterDownload) {
            System.exit(0);
        }
    }
}
