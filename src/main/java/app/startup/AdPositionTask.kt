/*
 * Fetches the open-screen ad position list, caches it in ConfigCache and SpUtil, and then posts an
 * EventMessage. run builds the request and subscribes an AdPositionCallback. On error, the
 * callback schedules a fresh AdPositionTask on a background thread, with a delay that grows
 * through the shared static retryCount.
 */
package app.startup

import android.os.Build
import app.config3.HttpClientManager
import api.HomeConfigApi
import app.network2.BaseSubscriber
import app.network2.LifecycleTransformers
import com.talvatra.lib.common.AdPositions
import com.talvatra.lib.common.ConfigCache
import com.talvatra.lib.common.bean.GetOpenAdPositionListReqVO
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO
import com.talvatra.lib.common.util.ThreadUtils2
import com.pingan.cardealer.lib.net.vo.BaseErrorVo
import com.pingan.cardealer.lib.net.vo.BaseVo
import event.EventBusHelper
import event.EventMessage
import app.support.SpUtil

/**
 * 获取是否开屏广告接口 并缓存
 */
class AdPositionTask : Runnable {

    companion object {
        /**
         * One counter is shared by every task instance and callback of this class, so each failed
         * attempt lengthens the delay of the next one.
         */
        @JvmStatic
        var retryCount = 1
    }

    override fun run() {
        val reqVO = GetOpenAdPositionListReqVO("upgrade", "1.0.25", Build.BRAND)
        HttpClientManager.getRetrofitManager()
            .create(HomeConfigApi::class.java)
            .getOpenAdPositionList(reqVO)
            .compose(LifecycleTransformers.ioToMainTransformer<BaseVo<List<GetOpenAdPositionListResVO>>>())
            .subscribe(AdPositionCallback())
    }

    class AdPositionCallback : BaseSubscriber<BaseVo<List<GetOpenAdPositionListResVO>>>() {
        /**
         * The counter is raised before scheduling, so the first failure waits 2000 ms, the second
         * 3000 ms, and so on.
         */
        override fun showErrorToast(errorBody: BaseErrorVo) {
            //将重置值加1
            retryCount++
            //重新开启请求
            ThreadUtils2.runOnBackgroundDelayed(
                AdPositionTask(),
                (retryCount * 1000).toLong()
            )
        }

        override fun onNext(stringBaseVo: BaseVo<List<GetOpenAdPositionListResVO>>) {
            val list = stringBaseVo.data
            //默认开屏广告好包位不展示全局开屏广告
            var isOpenScreadAdOpen = false

            list?.forEach {
                if (AdPositions.adOpenScreen == it.adPositionId) {
                    //如果接口配置了开屏广告位则展示
                    isOpenScreadAdOpen = true
                    // return@forEach only skips to the next item instead of ending the loop, but
                    // once the flag is set it stays true.
                    return@forEach
                }
            }
            ConfigCache.openAdPositions = list
            // The flag is written even when list is null or empty, and in that case it is false.
            SpUtil.putBoolean("key.is.ad.open.open.screen", isOpenScreadAdOpen)
            EventBusHelper.getInstance().post(EventMessage<Any>(8))
        }
    }
}
