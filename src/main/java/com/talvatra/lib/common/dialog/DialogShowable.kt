package com.talvatra.lib.common.dialog

import androidx.fragment.app.FragmentManager

/**
 * Contract for dialogs that can be shown through a FragmentManager and report their own dismissal
 * through a callback.
 */
interface DialogShowable {
    /**
     * Show the dialog
     * - 显示对话框
     * @param supportFragmentManager     FragmentManager for showing fragment dialogs
     * - 片段管理器，用于显示片段对话框
     * @param tag                 The tag for the dialog fragment
     * - 对话框片段的标签
     * @param onDismiss    Listener which will be called when the dialog is dismissed
     * - 对话框被关闭时将被调用的监听器
     */
    fun show(supportFragmentManager: FragmentManager, tag: String?, onDismiss: () -> Unit)
}
