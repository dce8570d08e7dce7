/*
 * Applies the given layout parameters to an alert dialog's window and returns that same window so
 * callers can adjust it further.
 */
package com.talvatra.lib.common.util;

import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * WindowManager UI层工具类
 */
public final class DialogWindowUtils {
    public static Window applyWindowParams(AlertDialog dialog, WindowManager.LayoutParams params) {
        dialog.getWindow().setAttributes(params);
        return dialog.getWindow();
    }
}
