/*
 * Gathers shared UI and session services: the current activity, logout with listener registration,
 * a confirm dialog, a generic jump, and a loading dialog. logout defaults code to null and
 * showCommonDialog defaults cancelText to an empty string, so callers can omit both. Kotlin
 * forbids overriding functions from declaring default values, so implementations inherit these
 * defaults.
 */
package com.talvatra.lib.arouter.service.module

import android.app.Activity
import android.app.Dialog
import android.content.Context

import service.module.IAttachApplicationService

interface IModuleCommon : IAttachApplicationService {
    /**
     * 定位回调
     */
    interface OnLocationCallback {
        /**
         * Delivers a resolved address string together with its latitude and longitude as doubles.
         */
        fun onLocation(address: String, latitude: Double, longitude: Double)
    }

    /**
     * 统一退出监听
     */
    interface OnLogoutListener {
        /**
         * Both context and message are nullable, so listeners must handle either being absent.
         */
        fun onLogout(context: Context?, message: String?)
    }

    /**
     * Is null whenever the implementation has no activity to report.
     */
    val currentActivity: Activity?

    /**
     * 注册退出登录监听
     */
    fun registerLogoutListener(listener: OnLogoutListener?)

    /**
     * 统一退出
     */
    fun logout(context: Activity, message: String, code: Int? = null)

    /**
     * 弹窗
     */
    fun showCommonDialog(context: Activity, title: String, message: String, cancelText: CharSequence? = "", okText: CharSequence, okCallback: () -> Unit, cancelCallback: () -> Unit)

    /**
     * 通用跳转
     */
    fun usualAppJump(context: Activity, isControl: String, method: String, params: String, extraContent: String)

    /**
     * loading
     */
    fun createLoadingDialog(context: Activity): Dialog?
}
