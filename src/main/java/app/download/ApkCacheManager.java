/*
 * Keeps in-memory state for ad APK downloads: ApkTask objects keyed by a file name that
 * buildApkName derives from the package name and title, and ApkRecord metadata keyed by package
 * name. Tasks are created, found and removed through that same name rule, and downloaded files are
 * deleted through it too, so callers must pass a matching package name and title each time. The
 * maps and list are returned directly, not copied.
 */
package app.download;

import android.os.Environment;
import android.text.TextUtils;

import app.apk.ApkRecord;
import app.apk.ApkTask;

import base.AdInfo2;
import com.calrizo.ad.model.BaseAd;

import ad.support.SdkLogger;

import sdkcore.SdkCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkCacheManager {
    public static ApkCacheManager instance = null;
    public Map<String, ApkTask> tasks = new HashMap<>();
    public Map<String, ApkRecord> records = new HashMap<>();
    public List<String> names = new ArrayList<>();

    public static ApkCacheManager getInstance() {
        if (instance == null) {
            synchronized (ApkCacheManager.class) {
                if (instance == null) {
                    instance = new ApkCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any task already stored under the same built name, so a second call with the same
     * title overwrites the first entry.
     */
    public ApkTask createTask(String packageName, String adID, String title, String downloadUrl, String iconUrl) {
        String name = buildApkName(packageName, title);
        ApkTask apkTask = new ApkTask(name, adID, title, downloadUrl, iconUrl);
        tasks.put(name, apkTask);
        return apkTask;
    }

    /**
     * Deletes each file in the app's external Downloads directory whose name equals the built APK
     * name; the delete result is only logged and exceptions are swallowed.
     */
    public void deleteApkFile(String packageName, String title) {
        try {
            File dir = SdkCore.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        String fileName = file.getName();
                        if (fileName != null) {
                            if (fileName.equals(buildApkName(packageName, title))) {
                                SdkLogger.logInfo("delete file : " + file.delete());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the title for the file name when present, else the package name
    public final String buildApkName(String packageName, String title) {
        // For example, title "Demo" yields SdkApk_Demo.apk, while an empty or null title with
        // package com.example.app yields SdkApk_com.example.app.apk.
        if (TextUtils.isEmpty(title)) {
            return String.format("SdkApk_%s.apk", packageName);
        } else {
            return String.format("SdkApk_%s.apk", title);
        }
    }

    /**
     * The second argument is passed in the title position, so this finds a task only if it was
     * created with that same value as its title.
     */
    public ApkTask getTask(String packageName, String adInfoId) {
        return tasks.get(buildApkName(packageName, adInfoId));
    }

    public ApkRecord getRecord(String packageName) {
        return records.get(packageName);
    }

    /**
     * Keeps only the first record per package; a later call for that package, a null ad or an
     * empty package name changes nothing.
     */
    public void addRecord(BaseAd ad, AdInfo2<?> advert) {
        if (ad != null && !TextUtils.isEmpty(ad.getPackageName())) {
            ApkRecord apkRecord = records.get(ad.getPackageName());
            if (apkRecord == null) {
                apkRecord = new ApkRecord();
                String packName = ad.getPackageName();
                String adInfoId = ad.getAdInfoId();
                apkRecord.adInfoId = adInfoId;
                apkRecord.adInfo = advert;
                apkRecord.downloadUrl = ad.getDownloadUrl();
                apkRecord.label = ad.getLabel();
                apkRecord.autoInstall = ad.getAutoInstall();
                apkRecord.iconUrl = ad.getIconUrl();
                records.put(packName, apkRecord);
            }
        }
    }

    public Map<String,ApkTask> getTasks(){
        return tasks;
    }

    /**
     * Does nothing when no record exists for the package, so addRecord has to run first.
     */
    public void setRecordPath(String packageName, String path) {
        ApkRecord apkRecord = records.get(packageName);
        if (apkRecord != null) {
            apkRecord.setFilePath(path);
        }
    }

    public List<String> getNames() {
        return names;
    }

    public void removeTask(String pkgName, String title) {
        String name = buildApkName(pkgName, title);
        tasks.remove(name);
    }

    public String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
