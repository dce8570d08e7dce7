/*
 * Starts an activity for a result, or requests runtime permissions, on behalf of any Activity by
 * launching a host FragmentActivity that receives the result itself. The caller's target intent
 * and callback are put in shared maps under a key built from the current time, and only that key
 * travels in the host intent as host_uuid. In onCreate the host looks up the stored intent and
 * either requests the listed permissions or starts it for a result. When the result arrives it
 * removes the callback, invokes it and finishes; if the key or stored intent is missing, it
 * finishes at once.
 */
package com.pingan.cardear.module.common.start

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import kotlin.jvm.JvmStatic

object ActivityStart {

    const val requestCode: Int = 0x2a

    @JvmStatic
    fun start(activity: Activity, intent: Intent, callback: OnActivityResultCallback?) {
        val uuid = System.currentTimeMillis().toString()
        // With a null callback only the intent is stored; the host still runs but nothing is
        // notified.
        callback?.let { HostFragmentActivity.callbacks.put(uuid, it) }
        HostFragmentActivity.targetIntents.put(uuid, intent)
        val hostIntent = Intent(activity, HostFragmentActivity::class.java)
        hostIntent.putExtra("host_uuid", uuid)
        activity.startActivity(hostIntent)
    }

    fun startWithPermissions(
        activity: Activity,
        permissions: ArrayList<String>,
        callback: OnActivityResultCallback?
    ) {
        val uuid = System.currentTimeMillis().toString()
        callback?.let { HostFragmentActivity.callbacks.put(uuid, it) }
        val intent = Intent()
        // This marker makes the host request permissions instead of starting this otherwise empty
        // intent.
        intent.putExtra("actionType", "requestPermission")
        intent.putExtra("request_permissions", permissions)
        HostFragmentActivity.targetIntents.put(uuid, intent)
        val hostIntent = Intent(activity, HostFragmentActivity::class.java)
        hostIntent.putExtra("host_uuid", uuid)
        activity.startActivity(hostIntent)
    }


    // Host activity that starts the stored target intent (or requests permissions)
    // and hands the result to the callback registered under the same key.
    class HostFragmentActivity : FragmentActivity() {

        private fun checkPermissions(intent: Intent, uuid: String) {
            val checkPermissions =
                intent.getStringArrayListExtra("request_permissions")
            // Below API 23 permissions are granted at install, so the callback is invoked at once
            // with request code 0, result code 0 and no data; a missing permission list takes the
            // same path.
            if (checkPermissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(checkPermissions.toTypedArray(), 1001)
            } else {
                val removeCallback = callbacks.get(uuid)
                callbacks.remove(uuid)
                removeCallback?.onActivityResult(0, 0, null)
            }
        }

        companion object HostCompanion {
            /**
             * Kept in the companion so entries outlive the caller's start call and are found by
             * the host's onCreate; callbacks are removed once delivered.
             */
            val callbacks = mutableMapOf<String, OnActivityResultCallback>()

            val targetIntents = mutableMapOf<String, Intent>()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val uuid = this.intent?.getStringExtra("host_uuid")
            if (!TextUtils.isEmpty(uuid)) {
                val targetIntent = targetIntents[uuid]
                if (targetIntent != null) {
                    // Any intent without the permission marker is started for a result with
                    // requestCode.
                    if (targetIntent.getStringExtra("actionType") == "requestPermission") {
                        checkPermissions(targetIntent, uuid ?: "")
                    } else {
                        // Removed before starting, so a host created again under the same key
                        // finds no entry and finishes.
                        targetIntents.remove(uuid)
                        startActivityForResult(targetIntent, requestCode)
                    }
                    return
                }
            }
            finish()
        }

        public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            super.onActivityResult(requestCode, resultCode, intent)
            // The key comes from the host's own launching intent, not from the result intent
            // passed in.
            val uuid = this.intent?.getStringExtra("host_uuid")
            if (!TextUtils.isEmpty(uuid)) {
                val removeCallback = callbacks.get(uuid)
                callbacks.remove(uuid)
                removeCallback?.onActivityResult(requestCode, resultCode, intent)
            }
            this.finish()
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            val uuid = this.intent?.getStringExtra("host_uuid")
            if (!TextUtils.isEmpty(uuid)) {
                val removeCallback = callbacks.get(uuid)
                callbacks.remove(uuid)
                val list = mutableListOf<String>()
                try {
                    grantResults.forEach {
                        list.add(permissions[it])
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                }
                var intent = Intent()
                // The callback gets the raw grant codes, in the order the permissions were
                // requested, under permission_grants, with RESULT_OK whatever was granted.
                intent.putExtra("permission_grants", grantResults)
                removeCallback?.onActivityResult(requestCode, RESULT_OK, intent)
            }
            this.finish()

        }
    }


    interface OnActivityResultCallback : Serializable {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
