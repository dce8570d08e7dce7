/*
 * Adapts BasePermissionCallback to a PermissionListener. A grant calls onResult(true), the dialog
 * comes from the listener, and the denied list is copied into an ArrayList before forwarding, so
 * onResult never receives false here.
 */
package com.talvatra.lib.common.basemvp.base

import android.app.Dialog
import com.pingan.cardear.module.common.permissions.BasePermissionCallback
import dialog.DialogInfo

class PermissionCallback(private val listener: BaseAppCompatActivity.PermissionListener): BasePermissionCallback() {
    override fun onGranted() {
        listener.onResult(true)
    }

    override fun getDialogProvider(): DialogInfo? {
        return listener.getDialog()
    }

    override fun onDenied(denied: List<String>, dialog: Dialog?) {
        val list = arrayListOf<String>()
        list.addAll(denied)
        listener.onDenied(list, dialog)
    }

}
