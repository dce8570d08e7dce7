/*
 * Extends the two-stage init contract with a readable and writable user token, a way to clear it,
 * and energy-point calls that deliver their results through listeners.
 */
package com.talvatra.lib.arouter.service.module

import android.content.Context
import android.view.View
import android.widget.TextView

import com.talvatra.lib.arouter.service.IBaseInitService
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO
import com.talvatra.lib.arouter.vo.OnConsumeEnergyPointReqVOListener
import com.talvatra.lib.arouter.vo.OnGetFunctionRequireResVOListener

interface IModuleAccount : IBaseInitService {
    /**
     * 获取用户token
     */
    var userToken: String

    /**
     * 清空
     */
    fun clearToken()

    /**
     * The listener is non-null, so every caller must supply a result handler.
     */
    fun consumeEnergyPoint(context: Context, reqVO: ConsumeEnergyPointReqVO, listener : OnConsumeEnergyPointReqVOListener)

    /**
     * Takes a view, a TextView and a request, and its listener is nullable, so callers may pass
     * none.
     */
    fun getFunctionRequire(view: View, taskCreateVideoKeepNumTv: TextView, reqVO: ConsumeEnergyPointReqVO, listener : OnGetFunctionRequireResVOListener?)
}
