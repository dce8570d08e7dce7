/*
 * Handles the response of a function-requirement request. The listener, if present, gets either
 * the result or the error message, and a top bar view is shown with the requirement text or
 * hidden. Errors only notify the listener and leave the bar's visibility as it was.
 */
package com.talvatra.commonlib.account

import android.view.View
import android.widget.TextView
import app.network2.BaseSubscriber
import com.talvatra.lib.arouter.vo.GetFunctionRequireResVO
import com.talvatra.lib.arouter.vo.OnGetFunctionRequireResVOListener
import com.talvatra.lib.common.util.StringUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo

class FunctionRequireObserver(private val listener: OnGetFunctionRequireResVOListener?,
                              private val mcvTop: View,
                              private val tvMcvTop: TextView) : BaseSubscriber<BaseVo<GetFunctionRequireResVO>>() {

    override fun showErrorToast(errorBody: BaseErrorVo) {
        listener?.onGetFunctionRequireResVO(null, errorBody.message)
    }

    override fun onNext(getFunctionRequireResVOBaseVo: BaseVo<GetFunctionRequireResVO>) {
        val resVO: GetFunctionRequireResVO? = getFunctionRequireResVOBaseVo.data
        listener?.onGetFunctionRequireResVO(resVO, null)
        resVO?.let {
            val free = resVO.isFree
            val require = resVO.require
            // The bar shows only when isFree is explicitly false and require is non-empty, so a
            // null isFree counts as free. A null data body leaves both views untouched.
            if (free == null || free || StringUtils.isEmpty(require)) {
                mcvTop.visibility = View.GONE
            } else {
                mcvTop.visibility = View.VISIBLE
                tvMcvTop.text = "使用要求:$require"
            }
        }
    }
}
