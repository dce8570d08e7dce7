/*
 * Static lookups of device and app facts: Build fields for SDK level, model, product and display
 * id, the installed version name through the PackageManager, and the screen size from the window
 * service.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils {
    public static final String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static final String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string rather than null.
            return "";
        }
    }

    public static final String getModel() {
        return Build.MODEL;
    }

    public static final String getProduct() {
        return Build.PRODUCT;
    }

    public static final String getBuildDisplay() {
        return Build.DISPLAY;
    }

    public static final int[] getScreenSize(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics measures the full display, including areas the system bars cover; the
        // array holds width first, then height, in pixels.
        defaultDisplay.getRealMetrics(displayMetrics);
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }
}
