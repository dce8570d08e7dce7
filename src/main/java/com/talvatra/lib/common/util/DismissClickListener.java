/*
 * Click listener that closes the alert dialog it was constructed with, so tapping any view can
 * dismiss that dialog.
 */
package com.talvatra.lib.common.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
