/*
 * A static facade that forwards every permission check and request to one PermissionChecker2
 * instance and adds no logic of its own. PermissionCheckerProvider supplies the instance on the
 * first getChecker call, and later calls reuse it. A dialog shower set through setDialogShower
 * therefore stays on that same instance for all later requests. Results, callbacks and dialogs all
 * come from the delegate.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic
import app.permission.PermissionCheckResult

object HHBPermissionsChecker {

    /**
     * 拿到权限判断类真实的处理类
     */
    fun getChecker(): PermissionChecker2 {
        return realChecker
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still run only one
     * provider lookup.
     */
    private val realChecker by lazy {
        PermissionCheckerProvider.getChecker()
    }

    /**
     * JvmStatic lets Java call this as a static method. The members without it need
     * HHBPermissionsChecker.INSTANCE from Java.
     */
    @JvmStatic
    fun setDialogShower(shower: PermissionDialogShower?) {
        getChecker().setDialogShower(shower)
    }

    @JvmStatic
    fun release(context: Context) {
        getChecker().release(context)
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return getChecker().hasPermission(context, permission)
    }

    fun hasAllPermissions(context: Context, permissions: List<String>): Boolean {
        return getChecker().hasAllPermissions(context, permissions)
    }

    fun requestSinglePermission(activity: FragmentActivity, permission: String, callback: (PermissionCheckResult) -> Unit) {
        getChecker().requestSinglePermission(activity, permission, callback)
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: List<String>, callback: PermissionCallback) {
        getChecker().requestPermissions(activity, permissions, callback)
    }

    @JvmStatic
    fun requestPermissionsByPosition(
        activity: Activity,
        positionKey: String,
        permissions: List<String>,
        callback: PermissionCallback
    ) {
        getChecker().requestPermissionsByPosition(activity, positionKey, permissions, callback)
    }

    /**
     * positionKey follows the defaulted flag and has no default of its own, so a Kotlin caller who
     * omits flag must pass positionKey and callback by name.
     */
    fun requestPermissionsTotal(activity: FragmentActivity, permissions: List<String>, desc: String, flag: Boolean = false, positionKey:String, callback: PermissionCallback) {
        getChecker().requestPermissionsTotal(activity, permissions, desc, flag, positionKey, callback)
    }

    fun requestPermissionsWithContent(
        activity: Activity,
        content: String,
        permissions: List<String>,
        callback: PermissionCallback
    ) {
        getChecker().requestPermissionsWithContent(activity, content, permissions, callback)
    }

    fun buildNoticeDialog(ac: Activity, list: List<String>?): Dialog {
        return getChecker().buildNoticeDialog(ac, list)
    }
}
