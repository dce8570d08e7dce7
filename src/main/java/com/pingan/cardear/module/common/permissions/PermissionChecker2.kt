/*
 * Contract for a permission checker. It covers synchronous checks against a Context, several
 * request variants that answer through a PermissionCallback or a result lambda, a notice-dialog
 * builder, an optional dialog shower, and a release step that takes a Context.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionCheckResult

interface PermissionChecker2 {

    fun setDialogShower(shower: PermissionDialogShower?)

    fun release(context: Context)

    fun hasPermission(context: Context, permission: String): Boolean

    fun hasAllPermissions(context: Context, permissions: List<String>): Boolean

    fun requestPermissions(activity: Activity, permissions: List<String>, callback: PermissionCallback)

    fun requestPermissionsByPosition(
        activity: Activity,
        positionKey: String,
        permissions: List<String>,
        callback: PermissionCallback
    )

    fun requestPermissionsWithContent(
        activity: Activity,
        content: String,
        permissions: List<String>,
        callback: PermissionCallback
    )

    /**
     * HHBPermissionsChecker passes its desc argument into from. Implementations inherit the false
     * default for flag and cannot redeclare it.
     */
    fun requestPermissionsTotal(activity: FragmentActivity, permissionSet: List<String>,  from: String, flag: Boolean = false, positionKey: String, callback: PermissionCallback)

    fun buildNoticeDialog(ac: Activity, list: List<String>?): Dialog

    fun requestSinglePermission(activity: FragmentActivity, permission: String, callback: (PermissionCheckResult) -> Unit)

}
