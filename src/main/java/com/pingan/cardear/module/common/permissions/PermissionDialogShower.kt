/*
 * A pluggable dialog for permission prompts. It reports a boolean result through ResultCallback,
 * which is a fun interface, so Kotlin callers can pass a lambda.
 */
package com.pingan.cardear.module.common.permissions

import android.app.Activity

interface PermissionDialogShower {
    fun interface ResultCallback {
        fun onResult(result: Boolean)
    }

    fun showPermissionDialog(activity: Activity, title: String, content: String, callback: ResultCallback)
}
