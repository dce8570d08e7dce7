/*
 * Builds and shows CommonDialogFragment instances for the logout prompt and generic confirmations.
 * The logout dialog is kept in currentDialog so that a second request is ignored while one is
 * attached. Its confirm action runs logout, which clears the token through the account service,
 * posts an event and opens the login page. The generic dialogs are not tracked and rely only on
 * the fragment tag check in showNowDialog.
 */
package com.talvatra.lib.common.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.talvatra.lib.arouter.CarDealerRouter
import com.talvatra.lib.arouter.service.module.IModuleAccount
import com.talvatra.lib.common.HHBJump
import com.talvatra.lib.common.R
import com.pingan.cardealer.lib.net.vo.ResultCode
import event.EventBusHelper
import event.EventMessage

object CommonDialogManager {
    /**
     * Holds only the logout dialog. Both of its buttons reset it to null, so the next
     * showLogoutDialog call can build a new one.
     */
    private var currentDialog: CommonDialogFragment? = null

    /**
     * 退出登录
     */
    @JvmStatic
    fun logout(
        activity: Activity,
        keepSession: Boolean,
        toLogin: Boolean = true,
        callback: () -> Unit
    ) {
        /**
         * 清除token
         */
        val mService =
            CarDealerRouter.getInstance().getService(IModuleAccount::class.java)
        // If the router returns no account service, the token is not cleared, but the event post
        // and the login jump still run.
        mService?.clearToken()
        val clearTaskEvent = EventMessage<Any>(4)
        EventBusHelper.getInstance().post(clearTaskEvent)

        // Opens the login page, using the given activity as the starting context.
        HHBJump.openAppJump(activity, "native", "LoginActivity", null, null)
    }

    /**
     * 展示退出登录弹窗
     * @param errorCode 区分退出并登录或暂不处理的场景，默认退出登录
     */
    @JvmStatic
    fun showLogoutDialog(
        activity: Activity,
        m_msg: String,
        errorCode: Int? = null
    ) {
        // Only an attached dialog blocks a new request. One that was built but never added does
        // not.
        if (currentDialog?.isAdded == true) return

        try {
            currentDialog = CommonDialogFragment().apply {
                mMessage = m_msg
            }
            currentDialog?.isCancelable = false
            currentDialog?.mTitle = "下线提醒"
            // Only an errorCode equal to UNAUTHORIZED selects the first label pair, here and for
            // the cancel label below. Null or any other code selects the second pair.
            currentDialog?.mConfirm = (
                    if (errorCode != null &&
                        errorCode == ResultCode.UNAUTHORIZED.code
                    ) "登录" else "确认"
                    )
            currentDialog?.mCancel =
                if (errorCode != null &&
                    errorCode == ResultCode.UNAUTHORIZED.code
                ) "暂不登陆" else "取消"
            // Both callbacks run before the fragment dismisses itself, since isDismiss keeps its
            // default of true.
            currentDialog?.setCallbackListener(
                confirm = {
                    currentDialog = null
                    logout(activity, true, true) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.finish()
                        }, 300)
                    }
                },
                cancelListener = {
                    currentDialog = null
                }
            )
            // If a "logout" fragment already exists, or the activity cannot host it, showNowDialog
            // adds nothing; a dialog that is not added does not block a later request.
            currentDialog?.showNowDialog(activity, "logout")
        } catch (e: Exception) {
            // Failures while building or showing are printed and swallowed, so the caller gets no
            // signal.
            e.printStackTrace()
        }
    }

    fun openAppMarket(context: Context) {
        val uri = Uri.parse("market://details?id=com.talvatra.measure")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // startActivity throws ActivityNotFoundException if no installed app handles this URI, and
        // nothing here catches it.
        context.startActivity(intent)
    }

    fun showCommonDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelText: CharSequence? = "",
        btnConfirm: CharSequence,
        confirm: () -> Unit,
        cancelListener: (() -> Unit)? = null
    ) {
        // Not kept in currentDialog. It shares the "commonDialog" tag with showHtmlCommonDialog,
        // so while either is attached, further calls add nothing.
        val commonDialog = CommonDialogFragment()
        commonDialog.mMessage = content
        // This colour takes effect only when title is empty, because a titled dialog uses its own
        // fixed message colour.
        commonDialog.mMessageColor = ContextCompat.getColor(activity, R.color.c_666666)
        commonDialog.mTitle = title
        // A null or empty cancelText hides the cancel button, giving a single-button dialog.
        commonDialog.mCancel = cancelText ?: ""
        commonDialog.mConfirm = btnConfirm
        commonDialog.setCallbackListener(confirm, cancelListener)
        commonDialog.showNowDialog(activity, "commonDialog")
    }

    fun showHtmlCommonDialog(
        activity: Activity,
        title: String,
        content: Spanned,
        cancelText: CharSequence? = "",
        btnConfirm: CharSequence,
        confirm: () -> Unit,
        cancelListener: (() -> Unit)? = null
    ): CommonDialogFragment {
        val commonDialog = CommonDialogFragment()
        commonDialog.mMessageHtml = content
        commonDialog.mMessageColor = ContextCompat.getColor(activity, R.color.c_666666)
        commonDialog.mTitle = title
        commonDialog.mCancel = cancelText ?: ""
        commonDialog.mConfirm = btnConfirm
        commonDialog.setCallbackListener(confirm, cancelListener)
        commonDialog.showNowDialog(activity, "commonDialog")
        // The fragment is returned even when showNowDialog skipped adding it.
        return commonDialog
    }
}
