/*
 * Subscriber for the invite-code submit request. It closes the loading dialog opened by
 * InviteCodeActivity.submitInviteCode on either outcome, and shows the returned string as a short
 * toast when it is non-empty. Errors go to the base class handling first.
 */
package com.talvatra.commonlib.account

import android.text.TextUtils
import android.widget.Toast
import app.network2.BaseSubscriber
import com.talvatra.lib.common.util.LoadingDialog
import com.talvatra.lib.common.util.ToastUtils
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo

/**
 * 提交邀请码，获取结果
 */
class InviteCodeSubmitObserver : BaseSubscriber<BaseVo<String>>() {
    override fun showErrorToast(errorBody: BaseErrorVo) {
        super.showErrorToast(errorBody)
        LoadingDialog.dismissLoading()
    }

    override fun onNext(stringBaseVo: BaseVo<String>) {
        LoadingDialog.dismissLoading()
        if (!TextUtils.isEmpty(stringBaseVo.data)) {
            ToastUtils.showTextWithDuration(stringBaseVo.data, Toast.LENGTH_SHORT)
        }
    }
}
