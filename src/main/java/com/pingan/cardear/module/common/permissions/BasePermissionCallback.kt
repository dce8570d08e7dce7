/*
 * Gives permission callbacks a default denial handler that shows a long toast and ignores the
 * passed dialog, and supplies no dialog provider.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Dialog
import android.widget.Toast
import com.talvatra.lib.common.util.ToastUtils
import dialog.DialogInfo

abstract class BasePermissionCallback : PermissionCallback {

    override fun onDenied(denied: List<String>, dialog: Dialog?) {
         ToastUtils.showTextWithDuration("未开启相应权限，无法使用该功能", Toast.LENGTH_LONG)
    }

    override fun getDialogProvider(): DialogInfo? = null

}
