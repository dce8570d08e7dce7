package com.talvatra.commonlib.account

import android.widget.Toast
import app.network2.BaseSubscriber
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointResVO
import com.talvatra.lib.arouter.vo.OnConsumeEnergyPointReqVOListener
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.StringUtils
import com.talvatra.lib.common.util.ToastUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.cardealer.lib.net.vo.ResultCode

class ConsumeEnergyObserver(private val listener: OnConsumeEnergyPointReqVOListener) : BaseSubscriber<BaseVo<ConsumeEnergyPointResVO>>() {
    /**
     * Errors other than UNAUTHORIZED reach the listener with the message and a null result (not
     * consumed). For UNAUTHORIZED the listener is not called and no toast is shown here, since
     * super is not called.
     */
    override fun showErrorToast(errorBody: BaseErrorVo) {
        LoadingDialog.dismissLoading()
        if (errorBody.code != ResultCode.UNAUTHORIZED.code) {
            listener.onConsumeEnergyPointReqVO(null, errorBody.message)
        }
    }

    override fun onNext(consumeEnergyPointResVO: BaseVo<ConsumeEnergyPointResVO>) {
        LoadingDialog.dismissLoading()
        val resVO = consumeEnergyPointResVO.data
        // Success is signalled only by an empty errorMsg, and then the listener gets a null
        // message. Otherwise errorMsg is toasted and the listener is not called. A null data also
        // counts as success.
        if (StringUtils.isEmpty(resVO?.errorMsg)) {
            listener.onConsumeEnergyPointReqVO(Any(), null)
        } else {
            ToastUtils.showTextWithDuration(resVO?.errorMsg, Toast.LENGTH_LONG)
        }
    }
}
