/*
 * A dialog that shows a permission notice title and content from a view-binding layout, pinned to
 * the top of the screen. Callers set the text with setTitleAndContent and then call show. show
 * sets the gravity and width only after the window is displayed.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import com.talvatra.lib.common.R
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.databinding.DialogPermissionNoticeV2Binding
import app.permission.PermissionInfo

class PermissionsNoticeSingleV2Dialog(activity: Activity) : Dialog(activity, R.style.my_dialog_style) {
    /**
     * The binding is inflated with the dialog's own context on first access, which happens in
     * init, so the layout is created once at construction.
     */
    private val binding by lazy {
        DialogPermissionNoticeV2Binding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
    }

    fun checkItems(item: PermissionInfo, index: Int) {
        val permissionGroup = item.permissionGroup
        if (permissionGroup != null) {   //组内多项权限
            for (i in 0 until permissionGroup.size) {
            }
        }
    }

    fun setTitleAndContent(title: String, content: String, item: PermissionInfo?) {
        binding.contentTv.text = content
        binding.titleTv.text = title

        // A null item skips the permission-group check, and only the title and content are set.
        if (item != null){
            checkItems(item, 0)
        }
    }

    override fun show() {
        super.show()
        val window = window
        if (window != null) {
            // The attributes are changed after super.show, so the top gravity and the computed
            // width apply to the window already on screen.
            val params = window.attributes
            params.gravity = Gravity.TOP
            //获取dialog的最大宽度
            val maxWidth = ScreenUtils.initDensityAndWidth(context)
            params.width = maxWidth
            window.attributes = params
        }
    }
}
