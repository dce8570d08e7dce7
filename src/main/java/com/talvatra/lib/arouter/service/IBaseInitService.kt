/*
 * Splits setup into two stages: init for startup work, and initAfterAgreePrivacy for work held
 * back until the user accepts the privacy policy.
 */
package com.talvatra.lib.arouter.service

import android.app.Application

interface IBaseInitService {
    /**
     * 初始化
     */
    fun init(application: Application, debug: Boolean, isMainProcess: Boolean)

    /**
     * 用户同意隐私协议后的初始化
     */
    fun initAfterAgreePrivacy(application: Application, debug: Boolean, isMainProcess: Boolean)

}
