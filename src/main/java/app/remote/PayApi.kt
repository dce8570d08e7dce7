/*
 * Declares Retrofit POST endpoints for payment: three plan lookups that send no body, and two
 * prepay requests that post a request VO as the body. Each call returns an RxJava Observable that
 * wraps the result in BaseVo, so the request runs only when it is subscribed.
 */
package app.remote

import com.talvatra.commonlib.pay.vo.AddEnergyPointActionPlanResVO
import com.talvatra.commonlib.pay.vo.EnergyPointPayPlanResVO
import com.talvatra.commonlib.pay.vo.PayEnergyPointReqVO
import com.talvatra.commonlib.pay.vo.PayReqVO
import com.talvatra.commonlib.pay.vo.PayResVO
import com.talvatra.commonlib.pay.vo.VipPayPlanResVO
import com.pingan.cardealer.lib.net.vo.BaseVo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface PayApi {
    @POST(ApiPaths.vipPayPlanPath)
    fun fetchVipPayPlan(): Observable<BaseVo<List<VipPayPlanResVO>>>

    @POST(ApiPaths.addEnergyPointPlanPath)
    fun fetchAddEnergyPointPlan(): Observable<BaseVo<List<EnergyPointPayPlanResVO>>>

    @POST(ApiPaths.addEnergyPointActionPlanPath)
    fun fetchAddEnergyPointActionPlan(): Observable<BaseVo<List<AddEnergyPointActionPlanResVO>>>

    @POST(ApiPaths.prepayInfoPath)
    fun getPrepayInfo(@Body payReq: PayReqVO): Observable<BaseVo<PayResVO>>

    /**
     * Returns the same PayResVO type as getPrepayInfo, so both prepay flows read the same result
     * fields.
     */
    @POST(ApiPaths.prepayEnergyPointInfoPath)
    fun getPrepayEnergyPointInfo(@Body payReq: PayEnergyPointReqVO): Observable<BaseVo<PayResVO>>
}
