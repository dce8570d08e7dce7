// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): package helpers.
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ADSuyiPackageUtil {
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
