/*
 * Registers a router module dispatcher under the tag commonModule in which each entry point does
 * nothing. Both dispatcher overloads return true without reading their arguments or calling the
 * callback, and the permission-result and activity-result hooks have empty bodies.
 */
package app.remote

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.pingan.crouter.annotation.CDispatcher
import com.pingan.crouter.callback.IDataCallback
import com.pingan.crouter.core_base.IModuleDispatcher

@CDispatcher(tag = "commonModule")
class CommonModuleDispatcher : IModuleDispatcher {
    override fun dispatcher(
        context: Context?,
        module: String?,
        method: String?,
        param: String?,
        callBack: String?,
        idataCallBack: IDataCallback?
    ): Boolean {
        return true
    }

    override fun dispatcher(
        context: Context?,
        module: String?,
        params: Array<out String>?,
        callback: IDataCallback?
    ): Boolean {
        return true
    }

    override fun onRequestPermissionResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
    }

    override fun dispatcherActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
