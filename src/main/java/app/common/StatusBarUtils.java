/*
 * Adjusts how an activity's window draws behind the status bar and reports the status bar height.
 * The full-screen call sets system UI visibility flags, makes the status bar transparent and hides
 * the support action bar. addStatusBarPadding uses the height lookup to push content below the
 * bar.
 */
package app.common;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class StatusBarUtils {
    public static int getStatusBarHeight() {
        // Looks up the platform's own dimension resource. When it is missing, the code falls back
        // to 20dp converted by DeviceUtils.dpToPx.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return DeviceUtils.dpToPx(20.0f);
    }

    public static void setFullScreenStatusBar(AppCompatActivity activity) {
        setFullScreenStatusBar(activity, true);
    }

    public static void setFullScreenStatusBar(AppCompatActivity activity, boolean darkText) {
        int flags;
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // From API level 23, darkText chooses between two flag values; older levels always get one
        // fixed value.
        if (Build.VERSION.SDK_INT >= 23) {
            if (darkText) {
                flags = 9216;
            } else {
                flags = 1024;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            window.getDecorView().setSystemUiVisibility(1280);
        }
        // Color 0 makes the status bar fully transparent, so the layout shows through it.
        window.setStatusBarColor(0);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }

    public static void addStatusBarPadding(View view) {
        // Overwrites all four paddings, so any existing left, right or bottom padding becomes 0.
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }
}
