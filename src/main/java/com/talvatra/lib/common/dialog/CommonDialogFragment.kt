/*
 * Shows a confirmation dialog with an optional title, a plain or Spanned message, a confirm button
 * and an optional cancel button. Callers set the public fields and listeners before the dialog is
 * shown, because onViewCreated reads them once to fill and style the views. onStart then sizes the
 * window. A button click runs its callback and, when isDismiss is set, dismisses the dialog. The
 * dismiss callback passed to show runs from onDestroyView, and the showNowDialog variants add the
 * fragment at once, skipping it when the tag is already present.
 */
package com.talvatra.lib.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.R
import com.talvatra.lib.common.util.StringUtils

class CommonDialogFragment : DialogFragment(), DialogShowable {
    private var tvMessage: TextView? = null
    /**
     * Set only through show(FragmentManager, String?, () -> Unit). It fires whenever the view is
     * destroyed, not only after a button click.
     */
    private var mDismissListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null
    /**
     * mMessage through mTitle are read only in onViewCreated, so changing them after the view
     * exists does not update the dialog.
     */
    var mMessage: String = ""
    var mMessageHtml: Spanned? = null
    /**
     * Zero means use the default colour. Any colour is applied only when mTitle is empty.
     */
    var mMessageColor: Int = 0
    var mCancel: CharSequence = ""
    var mConfirm: CharSequence = ""
    var mTitle: String = ""
    /**
     * When false, the buttons still run their callbacks, but the dialog stays open until the
     * caller dismisses it.
     */
    var isDismiss: Boolean = true//点击是否销毁当前弹窗 true-销毁 false-不销毁

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here because the dialog's window exists by this point. The animation applies to
        // later show and hide transitions.
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_logout, container)
    }

    override fun onDestroyView() {
        // The listener runs before super, while the fragment's views still exist.
        mDismissListener?.invoke()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Width is the smaller of 400dp and 75% of the screen width. For example, on a 1080px-wide
        // screen with density 3, 400dp is 1200px and 75% is 810px, so the width is 810.
        dialog?.window?.attributes?.apply {
            /**
             * 对话框宽度，调用前要提前获取屏幕宽度，属于和在XML中定义dialog根布局宽度
             * android:layout_width="400dp"、android:layout_height="wrap_content"、
             * android:layout_gravity="center"二选一使用
             */
            width =
                ScreenUtils.dpToPx(context, 400f).coerceAtMost((metrics.widthPixels * 0.75f)).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what makes the window apply the new width and
            // height.
            dialog?.window?.attributes = this
        }
        // Removes the default window background, so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvMessage = view.findViewById(R.id.tvMessage)
        // The !! throws at once if the layout lacks one of these ids.
        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)!!
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)!!
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val viewLine = view.findViewById<View>(R.id.view_line)!!
        tvMessage?.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener is removed first, so it runs once, after the text has been laid out
                // and lineCount is known.
                tvMessage?.viewTreeObserver?.removeOnPreDrawListener(this)
                val lineCount = tvMessage?.lineCount
                if (lineCount == 1) {//只有一行文字，居中显示
                    tvMessage?.gravity = Gravity.CENTER
                } else {//多行文字，左对齐显示
                    // CENTER_VERTICAL leaves horizontal alignment at the start, so wrapped lines
                    // align left.
                    tvMessage?.gravity = Gravity.CENTER_VERTICAL
                }
                // Returning false cancels this frame, so the next draw uses the new gravity.
                return false
            }
        })
        if (!mMessage.isNullOrBlank()) {
            tvMessage?.text = mMessage
        }
        // When both messages are set, the Spanned one wins because it is assigned last.
        // LinkMovementMethod makes its links clickable.
        if (mMessageHtml?.isNullOrBlank() == false) {
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
            tvMessage?.text = mMessageHtml
        }

        // An empty mConfirm keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mConfirm)) {
            btnConfirm.text = mConfirm
        }
        btnCancel.setOnClickListener {
            cancelListener?.invoke()
            if (isDismiss) {
                // Allowing state loss avoids an exception if the click arrives after the host
                // saved its state.
                dismissAllowingStateLoss()
            }
        }
        btnConfirm.setOnClickListener {
            confirmListener?.invoke()
            if (isDismiss) {
                dismissAllowingStateLoss()
            }
        }

        /**
         * title隐藏,设置数据
         */
        if (StringUtils.isNullString(mTitle)) {
            // Without a title, the message uses mMessageColor (or the default) and the larger
            // font_size_32. With a title, the colour is fixed, font_size_28 is used and
            // mMessageColor is ignored.
            tvTitle.visibility = View.GONE
            /**
             * 传入自定义颜色,修改默认颜色
             */
            if (mMessageColor != 0) {
                tvMessage?.setTextColor(mMessageColor)
            } else {
                tvMessage?.setTextColor(ContextCompat.getColor(view.context, R.color.c_333333))
            }
            // The pixel dimension is converted to sp because the textSize setter takes sp.
            tvMessage?.textSize = ScreenUtils.pxToSpInt(
                view.context, resources.getDimensionPixelSize(R.dimen.font_size_32)
            ).toFloat()
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = mTitle
            tvMessage?.setTextColor(ContextCompat.getColor(view.context, R.color.c_666666))
            tvMessage?.textSize = ScreenUtils.pxToSpInt(
                view.context, resources.getDimensionPixelSize(R.dimen.font_size_28)
            ).toFloat()
        }
        // An empty cancel label hides both the button and its divider, leaving only confirm.
        if (TextUtils.isEmpty(mCancel)) {
            btnCancel.visibility = View.GONE
            viewLine.visibility = View.GONE
        } else {
            btnCancel.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
            btnCancel.text = mCancel
        }

        //屏幕其他位置不可取消
        isCancelable = false
    }

    /**
     * @param confirm click confirm button event
     * 按钮回调
     */
    fun setCallbackListener(confirm: () -> Unit, cancelListener: (() -> Unit)? = null) {
        // Replaces any earlier listeners. Passing no cancel listener means cancel only dismisses.
        this.confirmListener = confirm
        this.cancelListener = cancelListener
    }

    override fun show(
        supportFragmentManager: FragmentManager, tag: String?, onDismiss: () -> Unit
    ) {
        mDismissListener = onDismiss
        val dialogTag = tag ?: "commonDialog"
        try {
            // DialogFragment.show can throw once the manager has saved state. The fallback commits
            // at once, allowing state loss.
            show(supportFragmentManager, dialogTag)
        } catch (e: Exception) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(this, tag)
            ft.commitNowAllowingStateLoss()
        }
    }

    /** 立刻显示弹窗 */
    fun showNowDialog(activity: android.app.Activity?, tag: String?) {
        // Hosts that are not a FragmentActivity get no dialog and no error.
        if (activity !is FragmentActivity) return
        val ft = activity.supportFragmentManager
        // An existing fragment with the same tag blocks a second dialog. A finishing or destroyed
        // activity also gets none.
        if (ft.findFragmentByTag(tag) == null && !activity.isFinishing && !activity.isDestroyed) {
            val ftr = activity.supportFragmentManager.beginTransaction()
            ftr.add(this, tag)
            ftr.commitNowAllowingStateLoss()
        }
    }

    /** 立刻显示弹窗 */
    fun showNowDialog(fragment: Fragment, tag: String?) {
        val ft = fragment.childFragmentManager
        // Uses the child manager, so the dialog belongs to the fragment's lifecycle rather than
        // the activity's.
        if (ft.findFragmentByTag(tag) == null && !fragment.isDetached) {
            val ftr = fragment.childFragmentManager.beginTransaction()
            ftr.add(this, tag)
            ftr.commitNowAllowingStateLoss()
        }
    }
}
