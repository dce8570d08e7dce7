/*
 * Lets callers initialise the AI module with an Application and key, and exposes the current
 * activity, which may be null.
 */
package com.talvatra.lib.arouter.service.module

import android.app.Activity
import android.app.Application

import service.module.IAttachApplicationService

interface IModuleAI : IAttachApplicationService {
    fun init(application: Application, key: String)

    /**
     * 当前Activity
     */
    val currentActivity: Activity?
}
