package app.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;

import sdkcore.SdkCore;

/**
 * The download of one advertised app's APK: its file and its state, 0 waiting, 1 downloading,
 * 2 downloaded, 3 installed.
 */
public class ApkTask {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_INSTALLED = 3;

    public final String name;
    public final String adID;
    public final String title;
    public final String downloadUrl;
    public final String iconUrl;
    public String packageName;
    public String deeplink;
    public String filePath;
    public int status = STATUS_WAITING;

    public ApkTask(String name, String adID, String title, String downloadUrl, String iconUrl) {
        this.name = name;
        this.adID = adID;
        this.title = title;
        this.downloadUrl = downloadUrl;
        this.iconUrl = iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * Once downloaded, the package the APK file installs.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // Status becomes 2 whatever it was before, even 3.
        status = STATUS_DOWNLOADED;
    }

    /**
     * The package name given, else the one read from the downloaded APK.
     */
    public String getPackageName() {
        // The archive is read only while no name is known. The name found is kept, so later calls
        // do not parse the file again.
        if (TextUtils.isEmpty(packageName) && filePath != null && new File(filePath).exists()) {
            Context context = SdkCore.getInstance().getContext();
            // Without a context or a readable APK, the given name comes back as it is, possibly
            // null or empty.
            PackageInfo info = context == null ? null : context.getPackageManager().getPackageArchiveInfo(filePath, 0);
            if (info != null) {
                packageName = info.packageName;
            }
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean matchesPackage(String pkgName) {
        // A null argument never matches.
        return pkgName != null && pkgName.equals(getPackageName());
    }

    /**
     * The app was installed: the APK is no longer needed.
     */
    public void onPackageInstalled() {
        status = STATUS_INSTALLED;
        // filePath still names the deleted file. A name that only the APK could provide must be
        // read before this call.
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /**
     * The app was removed: its APK is deleted and the task waits to download again.
     */
    public void release() {
        if (filePath != null) {
            new File(filePath).delete();
        }
        // filePath is kept, so the next setFilePath marks the task downloaded again.
        status = STATUS_WAITING;
    }
}
