/*
 * A bottom-anchored dialog that tells the user some permissions were not granted and offers a way
 * to open the system settings. Callers set either a DialogInfo or a list of PermissionInfo before
 * calling show(). show() then fills the title, body and a clickable tip through refreshContent(),
 * or dismisses at once if neither was set. The cancel button dismisses and notifies the optional
 * CancelCallback. The submit button dismisses and opens this app's details page in settings, and
 * tapping the highlighted tip phrase dismisses and passes the context to
 * HHBPermissionsChecker.release.
 */
package com.talvatra.lib.common.permissions

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import app.permission.PermissionInfo

import com.talvatra.lib.common.R
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.databinding.DialogPermissionNotice2SystemBinding
import com.pingan.cardear.module.common.permissions.HHBPermissionsChecker
import dialog.DialogInfo

class PermissionsNotice2SystemDialog(activity: Activity) : Dialog(activity, R.style.mine_dialog_style) {
    /**
     * Lazy, but init reads it straight away through setContentView, so inflation happens during
     * construction.
     */
    private val binding by lazy {
        DialogPermissionNotice2SystemBinding.inflate(LayoutInflater.from(context))
    }
    private var cancelCallback: CancelCallback? = null
    /**
     * Read only when dialogInfo is null, both to build the body text and to decide in show()
     * whether to display at all.
     */
    private val permissions = mutableListOf<PermissionInfo>()
    /**
     * When set, its title and content take precedence over the generated permission message.
     */
    private var dialogInfo: DialogInfo? = null

    fun setDialogInfo(dialogInfo: DialogInfo) {
        this.dialogInfo = dialogInfo
    }

    /**
     * The elements are copied into the dialog's own list, so later changes to the caller's list
     * have no effect. The text updates only on the next show() or refreshContent().
     */
    fun setPermissions(list: List<PermissionInfo>) {
        permissions.clear()
        permissions.addAll(list)
    }

    init {
        setContentView(binding.root)
        binding.cancelTv.setOnClickListener(::onCancelClick)
        binding.submitTv.setOnClickListener(::onSubmitClick)
        // The back key and outside touches do nothing, so only the two buttons or the tip link
        // close the dialog.
        setCancelable(false)
    }

    fun refreshContent() {
        binding.titleTv.text = dialogInfo?.title ?: "权限提示"
        if (dialogInfo != null) {
            // A non-null dialogInfo with null content leaves the body blank rather than falling
            // back to the permission list.
            binding.contentTv.text = dialogInfo?.content
        } else {
            val builder = StringBuilder()
            // Permissions named A and B give 【A】【B】 followed by the fixed sentence, and an empty
            // list gives the sentence alone.
            permissions.map {
                builder.append("【").append(it.name).append("】")
            }
            builder.append("权限未申请成功，可能会影响功能使用。若要开启，需要您前往应用详情开启权限。")
            binding.contentTv.text = builder.toString()
        }

        // 关于引导开启权限的小提示
        val typeFaceStr = context.getString(R.string.permission_list_title)
        val spanTip = SpannableString(context.getString(R.string.permission_notice_tip, typeFaceStr))
        // This locates the inserted phrase inside the formatted tip so that only that substring
        // becomes clickable.
        val start = spanTip.indexOf(typeFaceStr)
        spanTip.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismiss()
                    val context = widget.context
                    HHBPermissionsChecker.release(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // The link is drawn without an underline, in the c_2266ff colour.
                    ds.color = ContextCompat.getColor(context, R.color.c_2266ff)
                }
            },
            start,
            typeFaceStr.length + start,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.tipTv.text = spanTip
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        binding.tipTv.movementMethod = LinkMovementMethod.getInstance()
    }

    fun getCancelCallback(): CancelCallback? = cancelCallback

    fun setCancelCallback(cancelCallback: CancelCallback?) {
        this.cancelCallback = cancelCallback
    }

    override fun show() {
        // super.show() comes first so the window exists before its attributes are changed.
        super.show()
        if (permissions.isEmpty() && dialogInfo == null) {
            dismiss()
        } else {
            refreshContent()
            val window = window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ScreenUtils.initDensityAndWidth(context)
                window.attributes = layoutParams
                window.setWindowAnimations(0)
            }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
        cancelCallback?.onCancel()
    }

    private fun onSubmitClick(v: View) {
        dismiss()
        try {
            // Settings.ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI targets this app's
            // own details page.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.parse("package:" + v.context.packageName)
            v.context.startActivity(intent)
        } catch (e: Exception) {
            // This fallback opens the general settings screen when starting the details screen
            // throws. The second start is not wrapped.
            val intent = Intent("android.settings.SETTINGS")
            v.context.startActivity(intent)
        }
    }

    /**
     * Invoked only from the cancel button, never from submit or the tip link.
     */
    interface CancelCallback {
        fun onCancel()
    }
}
