/*
 * Requests the hide-function list and stores it in ConfigCache.hideFunctions, then posts an
 * EventMessage. On error, the callback reruns a new HideFunctionTask in the background after a
 * delay. That delay grows with this class's own static retryCount, which is separate from the
 * counters of the other startup tasks.
 */
package app.startup

import android.os.Build
import app.config3.HttpClientManager
import api.HomeConfigApi
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.talvatra.lib.common.ConfigCache
import com.talvatra.lib.common.bean.GetHideFunctionReqVO
import com.talvatra.lib.common.bean.GetHideFunctionResVO
import com.talvatra.lib.common.util.ThreadUtils2
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import event.EventBusHelper
import event.EventMessage

/**
 * 获取是否隐藏功能接口 并缓存
 */
class HideFunctionTask : Runnable {
    companion object {
        @JvmStatic
        var retryCount = 1
    }

    override fun run() {
        val reqVO = GetHideFunctionReqVO("upgrade", "1.0.25", Build.BRAND)
        HttpClientManager.getRetrofitManager()
            .create(HomeConfigApi::class.java)
            .getHideFunctionList(reqVO)
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<List<GetHideFunctionResVO>>>())
            .subscribe(HideFunctionCallback())
    }

    class HideFunctionCallback : BaseSubscriber<BaseVo<List<GetHideFunctionResVO>>>() {
        /**
         * retryCount starts at 1 and is incremented first, so the first retry waits 2000 ms and
         * each later failure adds another 1000 ms.
         */
        override fun showErrorToast(errorBody: BaseErrorVo) {
            //将重置值加1
            retryCount++
            //重新开启请求
            ThreadUtils2.runOnBackgroundDelayed(HideFunctionTask(), (retryCount * 1000).toLong())
        }

        override fun onNext(listBaseVo: BaseVo<List<GetHideFunctionResVO>>) {
            val list = listBaseVo.data

            // The response data is stored as received and replaces the previous cache. The event
            // is posted afterwards, so receivers read the new value.
            ConfigCache.hideFunctions = list
            EventBusHelper.getInstance().post(EventMessage<Any>(7))
        }
    }
}
