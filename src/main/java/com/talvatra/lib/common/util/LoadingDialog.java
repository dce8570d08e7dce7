/*
 * Shows one app-wide loading dialog at a time and dismisses it, keeping the dialog in a static
 * field that both calls share. showLoading first hides the soft keyboard. It then returns if the
 * dialog is already showing, or otherwise builds a fresh dialog that is shown only for a live
 * Activity context.
 */
package com.talvatra.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talvatra.lib.common.R;

public class LoadingDialog {

    /**
     * Holds the most recently built dialog, even one that was never shown because the context was
     * not a live Activity.
     */
    public static AlertDialog loadingDialog;

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showLoading(Context context) {

        try {
            // Best effort: any failure while hiding the keyboard is printed, and the dialog is
            // still built.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if ((imm != null && context instanceof Activity)) {
                View focus = ((Activity) context).getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        View view = View.inflate(context, R.layout.dialog_loading_common, null);
        loadingDialog.setView(view);
        // A context that is not an Activity, or one that is destroyed, gets a dialog that is
        // created but never shown.
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            // Integer division runs before the multiply, so a 1080-pixel-wide screen gives 1080 /
            // 5 * 3 = 648. The height also uses the width, which makes the dialog square.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
            params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
            params.dimAmount = 0.6f;
            loadingDialog.getWindow().setAttributes(params);
            loadingDialog.getWindow().setWindowAnimations(R.style.MyDialogScaleCommon);
            loadingDialog.show();
        }
    }

}
