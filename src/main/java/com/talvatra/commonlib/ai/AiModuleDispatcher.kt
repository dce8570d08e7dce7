/*
 * Registers under the "aiModule" tag as a module dispatcher for the router and implements its four
 * callbacks. Both dispatcher overloads return true without reading their arguments or invoking the
 * callback. The permission-result and activity-result hooks have empty bodies, so this module
 * neither routes calls nor reacts to results.
 */
package com.talvatra.commonlib.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pingan.crouter.annotation.CDispatcher
import com.pingan.crouter.callback.IDataCallback
import com.pingan.crouter.core_base.IModuleDispatcher

@CDispatcher(tag = "aiModule")
class AiModuleDispatcher: IModuleDispatcher {
    override fun dispatcher(
        activity: Context?, module: String?, method: String?, param: String?, callBack: String?,
        callback: IDataCallback?
    ): Boolean {
        return true
    }

    override fun dispatcher(
        activity: Context?, module: String?, args: Array<String?>?,
        callback: IDataCallback?
    ): Boolean {
        return true
    }

    override fun onRequestPermissionResult(
        activity: Activity?, requestCode: Int, permissions: Array<String?>?,
        grantResults: IntArray?
    ) {

    }

    override fun dispatcherActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

}
