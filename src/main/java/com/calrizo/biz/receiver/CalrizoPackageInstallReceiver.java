/*
 * Reacts to system package-added and package-removed broadcasts by matching the package name
 * against the download tasks held by ApkCacheManager. An add notifies the first task whose
 * matchesPackage accepts the name and then stops. A removal releases every task whose status is 2
 * or 3 and whose package name or deeplink equals the removed name. Any exception raised while
 * handling is caught and printed, so the broadcast itself never fails.
 */
package com.calrizo.biz.receiver;

import app.apk.ApkTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.ApkCacheManager;

import java.util.Map;

public class CalrizoPackageInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Both checks come first because the package name is read from the data URI; without
            // one there is nothing to match.
            if (intent.getAction() == null || intent.getData() == null) return;
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                Map<String, ApkTask> taskMap = ApkCacheManager.getInstance().getTasks();
                if (taskMap == null || taskMap.isEmpty()) {
                    return;
                }
                // For a package URI such as package:com.example.app, the scheme-specific part is
                // the bare name com.example.app.
                String pkgName = intent.getData().getSchemeSpecificPart();
                //查找与已安装包匹配的下载任务
                for (Map.Entry<String, ApkTask> entry : taskMap.entrySet()) {
                    ApkTask taskInfo = entry.getValue();
                    if (taskInfo != null && taskInfo.matchesPackage(pkgName)) {
                        taskInfo.onPackageInstalled();
                        // Only the first matching task is notified; later tasks for the same
                        // package are left untouched.
                        break;
                    }
                }

            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {

                String pkgName = intent.getData().getSchemeSpecificPart();
                if (pkgName == null) {
                    return;
                }
                Map<String, ApkTask> taskMap = ApkCacheManager.getInstance().getTasks();
                if (taskMap == null || taskMap.size() <= 0) {
                    return;
                }
                //查找下载任务
                for (Map.Entry<String, ApkTask> entry : taskMap.entrySet()) {
                    ApkTask taskInfo = entry.getValue();
                    if (taskInfo != null && (taskInfo.getStatus() == 2 || taskInfo.getStatus() == 3)) {
                        String packageName = taskInfo.getPackageName();
                        String deeplink = taskInfo.getDeeplink();
                        // The removed name is compared with both fields, so a task is released
                        // when either one equals it.
                        if (pkgName.equals(packageName) || pkgName.equals(deeplink)) {
                            taskInfo.release();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
