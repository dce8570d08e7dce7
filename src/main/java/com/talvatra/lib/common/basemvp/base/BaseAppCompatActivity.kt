/*
 * Serves as a base activity that fixes the setup order for subclasses. onCreate styles the system
 * bars, calls initData with the intent extras, and inflates getLayoutId into baseView, wrapping it
 * when the screen is nearly square. It then sets the content, wires the header back button, and
 * calls initView and doBusiness. The activity registers with the event bus in onCreate and
 * onResume and unregisters in onStop and onDestroy. One lazily created LoadingDialog is shared by
 * all showLoading overloads and hideLoading. Permission results arrive through a
 * PermissionCallback that wraps a PermissionListener.
 */
package com.talvatra.lib.common.basemvp.base

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import app.placeholder.LoadingPlaceholder
import com.talvatra.lib.common.ScreenUtils
import com.talvatra.lib.common.R
import com.talvatra.lib.common.util.WindowUtils
import com.pingan.cardear.module.common.permissions.HHBPermissionsChecker
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import event.EventBusHelper
import event.EventMessage
import dialog.DialogInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loading.LoadingCommonView
import ui.widget.LoadingDialog
import view.LoadingCapable
import view.ViewInitializer
import java.util.Objects

abstract class BaseAppCompatActivity : RxAppCompatActivity(), LoadingCapable, ViewInitializer {
    /**
     * If this is already set when onCreate reaches inflation, for example from initData, no layout
     * is inflated and this view becomes the content as is.
     */
    var baseView: View? = null
    private var mLoadingDialogView: LoadingDialog? = null

    private var iLoadingCommonView: LoadingCommonView? = null

    // On nearly square screens the content is wrapped in a centered 9:16 frame
    private fun fitSquareDevice(childView: View): View{
        if(needFitSquareDevice() && WindowUtils.isNearlySquareScreen(this)){
            val realHeight = ScreenUtils.getRealHeight(this)
            // Width is nine sixteenths of the real height, e.g. 1920 gives 1080, and the child is
            // centered in a full-screen frame.
            val realWidth = realHeight / 16 * 9
            val parentView = FrameLayout(this)
            parentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val params = FrameLayout.LayoutParams(realWidth.toInt(), realHeight.toInt())
            params.gravity = Gravity.CENTER
            parentView.addView(childView, params)
            // This colour fills the side bands left around the narrowed content.
            parentView.setBackgroundResource(R.color.c_f7f7f7)
            return parentView
        }
        return childView
    }

    open fun needFitSquareDevice(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        WindowUtils.setNavigationBarColor(this, Color.WHITE)
        WindowUtils.setStatusBarColor(this, Color.WHITE)
        WindowUtils.setLightStatusBar(this, false)
        initData(intent?.extras)
        var addRootView: View? = null
        // A layout id of 0 means no layout is inflated here.
        if (baseView == null && getLayoutId() != 0) {
            baseView = LayoutInflater.from(this).inflate(getLayoutId(), null).apply {
                addRootView = fitSquareDevice(this)
            }
        }
        // The square-screen wrapper is used when it was built; otherwise baseView itself is the
        // content.
        if (null != addRootView) setContentView(addRootView) else baseView?.let { setContentView(it) }

        setDefaultBack()
        // initView receives baseView, not the wrapper frame, so views looked up through it belong
        // to the inflated layout.
        initView(savedInstanceState, baseView)

        doBusiness()
    }


    private fun setDefaultBack() {
        findViewById<View>(R.id.imgHeaderBack)?.setOnClickListener { onBackPressed() }
    }


    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMain(eventBusInfo: EventMessage<Any?>) {
        // The default handler only rejects a null event; subclasses override it to act on
        // messages.
        Objects.requireNonNull(eventBusInfo)
    }

    override fun onResume() {
        // Registering again here restores delivery after onStop unregistered the activity.
        EventBusHelper.register(this)
        super.onResume()
    }

    override fun onStop() {
        EventBusHelper.unregister(this)
        super.onStop()
    }

    /**
     * While any view has focus, a touch that reaches the activity hides the soft keyboard. It then
     * returns that result instead of calling super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        currentFocus?.let {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            return inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            );
        }
        return super.onTouchEvent(event)
    }

    interface PermissionListener {
        fun onResult(isAllGranted: Boolean)
        /**
         * By default no dialog info is supplied to the permission checker.
         */
        fun getDialog(): DialogInfo? {
            return null
        }

        fun onDenied(deniedPermissionList: ArrayList<String>, dialog: Dialog?)
    }


    fun requestMultiPermissions(permissions:Array<String>, listen: PermissionListener){
        val list = mutableListOf<String>().apply {
            this.addAll(permissions)
        }
        // The array is copied into a mutable list for the checker, and results reach the listener
        // through the PermissionCallback adapter.
        HHBPermissionsChecker.requestPermissions(this, list, PermissionCallback(listen))
    }

    fun setHeaderTitle(title: String?) {
        val textView = findViewById<TextView>(R.id.txtHeaderTitle)
        textView?.let {
            textView.text = title
        }
    }

    open fun startupActivity(cls: Class<*>) {
        startupActivity(cls, null)
    }

    open fun startupActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, cls)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun showLoading(tag: String) {
        // The dialog is created once and reused. It is shown only if it is not already showing and
        // the activity is neither finishing nor destroyed; it is always cancelable, and errors
        // from show are swallowed.
        if (null == mLoadingDialogView) {
            mLoadingDialogView = LoadingDialog(this);
        }
        val dialog = mLoadingDialogView
        if (dialog != null && !dialog.isShowing() && !isFinishing() && !isDestroyed()) {
            dialog.setCancelable(true)
            try {
                dialog.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun showLoading(tag: String, dismissCallback: Runnable) {
        if (null == mLoadingDialogView) {
            mLoadingDialogView = LoadingDialog(this);
        }
        // The dismiss listener stays set on the shared dialog, because nothing here clears it.
        mLoadingDialogView?.setOnDismissListener {
            dismissCallback.run()
        }
        val dialog = mLoadingDialogView
        if (null != dialog && !dialog.isShowing() && !isFinishing() && !isDestroyed()) {
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    override fun showLoading(tag:String, cancelable: Boolean) {
        if(null == mLoadingDialogView) {
            mLoadingDialogView = LoadingDialog(this);
        }
        val dialog = mLoadingDialogView
        if (dialog != null && !dialog.isShowing() && !isFinishing() && !isDestroyed()) {
            // Same rules as the other overloads, except that the caller chooses whether the dialog
            // can be cancelled.
            dialog.setCancelable(cancelable)
            try {
                dialog.show()
            } catch ( e:Exception){}
        }
    }

    /**
     * The tag is ignored, and dismissal happens only while the dialog is showing and the activity
     * is still alive.
     */
    override fun hideLoading(tag: String) {
        val dialog = mLoadingDialogView
        dialog?.let {
            if (it.isShowing() && !isFinishing() && !isDestroyed()) {
                it.dismiss()
            }
        }
    }

    @Suppress("Deprecation")
    fun getLoadFailedView(): LoadingCommonView? {
        if (iLoadingCommonView == null) {
            val parentVp = baseView
            // The placeholder is built only over a ViewGroup baseView; otherwise null is returned
            // and creation is retried on each call.
            if (parentVp is ViewGroup) {
                iLoadingCommonView = LoadingPlaceholder(parentVp)
                val header = findViewById<View>(R.id.layout_header)
                // Posting waits for layout, so header.bottom is measured and the placeholder's top
                // offset sits below the header.
                header?.post {
                    iLoadingCommonView?.setOffsets(0, header.bottom, 0, 0)
                }
            }
        }

        return iLoadingCommonView
    }
}
