/*
 * Fetches the user's VIP status using the headers from HeaderInterceptor.getHeaders() and copies
 * its isVip value into ConfigCache.adEnabled. A failure schedules a new VipStatusTask, delayed by
 * retryCount seconds after retryCount is incremented.
 */
package app.startup

import api.HomeConfigApi
import app.config3.HttpClientManager
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.talvatra.lib.common.ConfigCache
import com.talvatra.lib.common.bean.GetVipStatusResVO
import com.talvatra.lib.common.util.ThreadUtils2
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import interceptor.HeaderInterceptor

/**
 * 获取vip状态 并缓存
 *
 * 有invoke拦截器记得携带请求头
 */
class VipStatusTask : Runnable {

    class VipStatusCallback : BaseSubscriber<BaseVo<GetVipStatusResVO>>() {
        override fun showErrorToast(errorBody: BaseErrorVo) {
            //将重置值加1
            retryCount++
            //重新开启请求
            val vipStatusTask = VipStatusTask()
            // With retryCount starting at 1, the first retry runs after 2000 ms and the second
            // after 3000 ms.
            ThreadUtils2.runOnBackgroundDelayed(vipStatusTask, (retryCount * 1000).toLong())
        }

        override fun onNext(getVipStatusResVOBaseVo: BaseVo<GetVipStatusResVO>) {
            // Only a non-null isVip overwrites the cache. If the data object or the field is
            // missing, ConfigCache.adEnabled keeps its previous value.
            if (getVipStatusResVOBaseVo.data != null && getVipStatusResVOBaseVo.data?.isVip != null) {
                ConfigCache.adEnabled = getVipStatusResVOBaseVo.data?.isVip
            }
        }
    }

    companion object {
        @JvmStatic
        var retryCount = 1
    }

    override fun run() {
        HttpClientManager.getRetrofitManager()
            .create(HomeConfigApi::class.java)
            .getUserVipStatus(HeaderInterceptor.getHeaders())
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<GetVipStatusResVO>>())
            .subscribe(VipStatusCallback())
    }
}
