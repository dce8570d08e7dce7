/*
 * Account module service that keeps the user token in UserTokenHolder and in an SpUtils store,
 * which init reads back on start. It also sends energy-point requests through EnergyApi. Token
 * writes go to both places, and reads fall back from memory to the store. consumeEnergyPoint opens
 * a loading dialog that ConsumeEnergyObserver closes, while getFunctionRequire opens none and lets
 * FunctionRequireObserver toggle the given views.
 */
package com.talvatra.commonlib.account

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import app.api.EnergyApi
import app.config3.HttpClientManager
import app.network2.LifecycleTransformers
import app.session.UserTokenHolder
import com.talvatra.lib.arouter.service.module.IModuleAccount
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointResVO
import com.talvatra.lib.arouter.vo.GetFunctionRequireResVO
import com.talvatra.lib.arouter.vo.OnConsumeEnergyPointReqVOListener
import com.talvatra.lib.arouter.vo.OnGetFunctionRequireResVOListener
import com.talvatra.lib.common.util.SpUtils
import com.talvatra.lib.common.util.LoadingDialog
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.crouter.annotation.CService

@CService
class ModuleAccountImpl : IModuleAccount {
    /**
     * Takes the stored token back into memory, so the first requests already carry it.
     */
    override fun init(application: Application, debug: Boolean, logSwitch: Boolean) {
        UserTokenHolder.token = SpUtils.getInstance(SP_USER_TOKEN).getString(KEY_USER_TOKEN)
    }

    /**
     * The account module has nothing that waits for the privacy consent.
     */
    override fun initAfterAgreePrivacy(application: Application, debug: Boolean, logSwitch: Boolean) {
    }

    @SuppressLint("CheckResult")
    override fun consumeEnergyPoint(
        context: Context,
        reqVO: ConsumeEnergyPointReqVO,
        listener: OnConsumeEnergyPointReqVOListener
    ) {
        LoadingDialog.showLoading(context)
        HttpClientManager.getRetrofitManager()
                .create(EnergyApi::class.java).consumeEnergyPoint(reqVO)
                .compose<BaseVo<ConsumeEnergyPointResVO>>(LifecycleTransformers.ioToMainTransformer())
                .subscribe(ConsumeEnergyObserver(listener))
    }

    override fun getFunctionRequire(mcvTop: View, tvMcvTop: TextView, reqVO: ConsumeEnergyPointReqVO, listener: OnGetFunctionRequireResVOListener?) {
        HttpClientManager.getRetrofitManager()
                .create(EnergyApi::class.java).getFunctionRequire(reqVO)
                .compose<BaseVo<GetFunctionRequireResVO>>(LifecycleTransformers.ioToMainTransformer())
                .subscribe(FunctionRequireObserver(listener, mcvTop, tvMcvTop))
    }

    /**
     * Nulls both copies of the token. The userToken setter cannot do this, because it ignores
     * blank values.
     */
    override fun clearToken(){
        UserTokenHolder.token = null
        SpUtils.getInstance(SP_USER_TOKEN).putString(KEY_USER_TOKEN, null)
    }

    override var userToken: String
        get() {
        // A non-blank token in memory wins. Otherwise the stored value is read, and a missing one
        // yields an empty string, so the getter never returns null. The stored value is not copied
        // back into memory.
        val userToken = UserTokenHolder.token
        return if (userToken.isNullOrBlank()) {
            SpUtils.getInstance(SP_USER_TOKEN).getString(KEY_USER_TOKEN) ?: ""
        } else {
            UserTokenHolder.token ?: ""
        }
    }
        set(token) {
        // A blank token leaves the current one unchanged, so only clearToken removes it.
        if (token.isBlank()) return
        UserTokenHolder.token = token
        SpUtils.getInstance(SP_USER_TOKEN).putString(KEY_USER_TOKEN, token)
    }

    companion object {
        
        /**
         * The same string serves as the store name given to getInstance and as the key within that
         * store.
         */
        val SP_USER_TOKEN: String = "sp.user.token"
        val KEY_USER_TOKEN: String = "sp.user.token"
        
    }
}
