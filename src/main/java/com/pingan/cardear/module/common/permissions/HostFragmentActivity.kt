/*
 * Requests runtime permissions in a short-lived activity and reports the outcome to one static
 * PermissionCallback. Before starting the activity, callers must set the listener and put a JSON
 * string array under the key returned by getDataKey. onCreate drops permissions that are already
 * granted. If none remain, it reports granted and finishes; otherwise it asks the system, and
 * onRequestPermissionsResult reports granted or denied before finishing.
 */
package com.pingan.cardear.module.common.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import app.json.JsonUtils

class HostFragmentActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val objStr = intent?.getStringExtra(DATA_PERMISSION_ARRAY)
        // If parsing yields null, the permissions list stays empty and the listener gets onGranted
        // at once.
        val list: List<String>? = JsonUtils.fromJson(objStr, object : TypeToken<List<String>>() {}.type)
        val permissions: MutableList<String> = ArrayList()
        if (list != null) {
            for (p in list) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(p)
                }
            }
        }
        if (permissions.isEmpty()) {
            if (mOnPermissionRequestListener != null) {
                mOnPermissionRequestListener!!.onGranted()
            }
            finish()
            return
        }

        // onRequestPermissionsResult does not check this request code.
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 10111)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val denied: MutableList<String> = ArrayList()
        for ((index, result) in grantResults.withIndex()) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[index])
            }
        }
        // An empty grantResults array, which Android delivers when a request is interrupted, goes
        // to onDenied with an empty denied list.
        if (grantResults.isNotEmpty() && denied.isEmpty()) {
            mOnPermissionRequestListener?.onGranted()
        } else {
            mOnPermissionRequestListener?.onDenied(denied, null)
        }
        finish()
    }

    companion object {
        private val DATA_PERMISSION_ARRAY = "DATA_PERMISSION_ARRAY"
        /**
         * This listener is static, so it outlives each activity instance. Later launches reuse the
         * last listener set, and nothing here clears it.
         */
        private var mOnPermissionRequestListener: PermissionCallback? = null
        fun setPermissionRequestListener(listener: PermissionCallback) {
            mOnPermissionRequestListener = listener
        }

        fun getDataKey(): String {
            return DATA_PERMISSION_ARRAY
        }
    }
}
