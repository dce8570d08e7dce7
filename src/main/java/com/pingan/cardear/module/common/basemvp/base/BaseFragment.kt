/*
 * Base fragment that inflates getLayoutId() into baseView, then calls initData, initView and
 * doBusiness in that order once the view exists. It stays registered on the event bus from
 * onCreate to onDestroy. Runtime permission requests go through one PermissionListener slot
 * matched by request code 1. One lazily built LoadingDialog is shared by all the showLoading and
 * hideLoading overloads.
 */
package com.pingan.cardear.module.common.basemvp.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talvatra.commonlib.advertise.common.util.LogUtils
import com.talvatra.lib.common.util.ActivityStackManager
import com.trello.rxlifecycle3.components.support.RxFragment

import event.EventBusHelper
import event.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.widget.LoadingDialog

import view.LoadingCapable
import view.ViewInitializer

abstract class BaseFragment : RxFragment() ,LoadingCapable,ViewInitializer{
     var baseView: View? = null
    private var listener: PermissionListener? = null


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(parentFragment==null){
            activity.runOnUiThread { }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // If inflation throws, the error is only logged and baseView keeps its earlier value. That
        // value is null on first creation, and onCreateView returns it.
        try {
            baseView = inflater.inflate(getLayoutId(), container, false)
        } catch (e: Exception) {
            LogUtils.d(e.message?:"")
        }
        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses can rely on this order: arguments reach initData before initView receives the
        // inflated view, and doBusiness runs last.
        initData(arguments)
        initView(savedInstanceState, baseView)
        doBusiness()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && parentFragment==null){
            activity?.runOnUiThread { }
        }
    }

    open fun startupActivity(cls: Class<*>) {
        startupActivity(cls, null)
    }

    open fun startupActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(requireActivity(), cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so events can reach the fragment for its
        // whole created lifetime, not just while a view exists.
        EventBusHelper.unregister(this)
    }


    override fun onDestroyView() {
        // baseView is not nulled when the view is destroyed, so it is detached from any parent
        // that still holds it.
        if (baseView?.getParent() is ViewGroup) {
            (baseView?.getParent() as ViewGroup).removeView(
                baseView
            )
        }

        super.onDestroyView()
    }

    /**
     * Main-thread subscriber for posted EventMessage events. It does nothing here; subclasses
     * override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMain(eventBusInfo: EventMessage<Any>) {

    }


    /**
     * onGranted gets false when every permission was already held and no request was made. It gets
     * true when the request result granted them all. onDenied gets the names that were refused.
     */
    interface PermissionListener {
        fun onGranted(allAlreadyHas: Boolean)
        fun onDenied(noGranted: java.util.ArrayList<String>)
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int,
                                             permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the code that requestPermissions passes; other codes are ignored
        // here.
        if (requestCode == 1) {
            val noGranted = java.util.ArrayList<String>()
            // grantResults and permissions are index-aligned. An empty result, such as a cancelled
            // request, lands in onDenied.
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    noGranted.add(permissions[i])
                }
            }
            // For example, CAMERA and RECORD_AUDIO with results [GRANTED, DENIED] give noGranted =
            // [RECORD_AUDIO], so onDenied is called.
            if (noGranted.size > 0 || grantResults.isEmpty()) {
                listener?.onDenied(noGranted)
            } else {
                listener?.onGranted(true)
            }
            // The slot is cleared after one result, so each listener hears at most one outcome. A
            // second requestPermissions call before the result arrives replaces the first
            // listener.
            listener = null
        }
    }

    /**
     * 申请权限
     *
     * @param permissions 待申请的权限集合
     * @param listen      申请结果监听事件
     */
    fun requestPermissions(permissions: Array<String>, listen: PermissionListener) {
        // The listener is stored before checking, so both the immediate onGranted path and the
        // later result callback use the same slot.
        listener = listen
        val permissionList: MutableList<String?> = java.util.ArrayList<String?>()
        // Only permissions not yet granted are requested. If one of two is already held, just the
        // other is sent, and the result handler judges only that one.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission)
            }
        }
        if (!permissionList.isEmpty()) {
            // Code 1 here must match the requestCode check in onRequestPermissionsResult.
            requestPermissions(
                permissionList.filterNotNull().toTypedArray(), 1
            )
        } else {
            listener?.onGranted(false)
        }
    }


    /**
     * Created against ActivityStackManager's top activity, which need not be this fragment's host.
     * It is reused until hideLoading nulls it.
     */
    var mLoadingDialogView: LoadingDialog? = null
    override fun showLoading(tag:String) {
        try {
            if (null == mLoadingDialogView) {
                mLoadingDialogView = LoadingDialog(ActivityStackManager.getInstance().getTopActivity())
            }
            // The isShowing check means repeated showLoading calls do not show the same dialog
            // twice.
            if (null != mLoadingDialogView && !mLoadingDialogView!!.isShowing) {
                mLoadingDialogView!!.setCancelable(true)
                mLoadingDialogView!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading(tag:String) {
        try {
            if (context == null) {
                return
            }
            if (context is Activity) {
                val activity = (context as Activity?)!!
                // When the host is finishing or destroyed, the reference is dropped without
                // calling dismiss. The next showLoading then builds a new dialog.
                if (activity.isFinishing || activity.isDestroyed) {
                    mLoadingDialogView = null
                }
            }
            if (null != mLoadingDialogView && mLoadingDialogView!!.isShowing) {
                mLoadingDialogView!!.dismiss()
                // Nulling after dismiss means every show that follows a hide creates a fresh
                // dialog.
                mLoadingDialogView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading(tag:String,dismissCallback: Runnable) {
        if (mLoadingDialogView==null){
            mLoadingDialogView = LoadingDialog(ActivityStackManager.getInstance().getTopActivity())
        }
        // The dismiss listener is set each call and replaces any earlier one. dismissCallback runs
        // on any dismissal, including hideLoading or a cancel on back.
        mLoadingDialogView?.setOnDismissListener {
            dismissCallback.run()
        }
        if (null != mLoadingDialogView && !mLoadingDialogView!!.isShowing) {
            mLoadingDialogView!!.setCancelable(true)
            mLoadingDialogView!!.show()
        }
    }
    override fun showLoading(tag:String,cancelable:Boolean) {
        try {
            if (null == mLoadingDialogView) {
                mLoadingDialogView = LoadingDialog(ActivityStackManager.getInstance().getTopActivity())
            }
            if (null != mLoadingDialogView && !mLoadingDialogView!!.isShowing) {
                // This overload matches the first one except that the caller chooses whether the
                // dialog can be cancelled.
                mLoadingDialogView!!.setCancelable(cancelable)
                mLoadingDialogView!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




}
