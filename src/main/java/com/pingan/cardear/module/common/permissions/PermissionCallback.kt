/*
 * Receives the outcome of a permission request: success, or the denied permissions with an
 * optional dialog.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Dialog
import dialog.DialogInfo

interface PermissionCallback {
    fun onGranted()

    fun onDenied(denied: List<String>, dialog: Dialog?)

    fun getDialogProvider(): DialogInfo?
}
