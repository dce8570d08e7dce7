/*
 * Screen helpers: orientation tests on an Activity, dp/px conversion using the density held by
 * SdkCore, display metrics read from the SdkCore context's resources, and the status bar height.
 */
package ad.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import sdkcore.SdkCore;

public class ScreenUtils {


    /**
     * 判断adActivity是横屏还是竖屏
     */
    public static boolean isLandscape(Context context) {
        // A non-Activity context has no requested orientation to read, so it counts as neither
        // landscape nor portrait.
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        Activity adActivity = (Activity) context;
        int activityOrientation = adActivity.getRequestedOrientation();
        boolean isLandscape = activityOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                activityOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || activityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        boolean isCurLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A requested landscape orientation wins; otherwise the current configuration decides, so
        // an unspecified request on a device turned sideways still returns true.
        if (isLandscape) {
            return true;
        } else {
            return isCurLandscape;
        }
    }

    /**
     * dp转px
     */
    public static int dpToPx(int dp) {
        // Truncates toward zero: at density 2.75, 5 dp gives 13.75 and returns 13.
        return (int) (SdkCore.getInstance().getDensity() * dp);
    }

    public static boolean isPortrait(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        Activity adActivity = (Activity) context;
        int activityOrientation = adActivity.getRequestedOrientation();
        // Unlike isLandscape, only the requested orientation is checked, not the current
        // configuration.
        return activityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                activityOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                activityOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    /**
     * px转dp
     */
    public static int pxToDp(int pxValue) {
        // Density is clamped to at least 1, so at density 0.75, 30 px returns 30 rather than 40.
        final float scale = Math.max(1, SdkCore.getInstance().getDensity());
        return (int) (pxValue / scale);
    }

    /**
     * 获取DPI
     */
    public static int getDensityDpi() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /**
     * 获取手机高度
     */
    public static int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 获取手机宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static Resources getResources() {
        return SdkCore.getInstance().getContext().getResources();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the system dimension is missing or the lookup throws, falls back to 24 dp, e.g. 72
        // px at density 3.
        if (result <= 0) {
            result = (int) (24 * context.getResources().getDisplayMetrics().density);
        }
        return result;
    }
}
