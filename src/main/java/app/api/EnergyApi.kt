/*
 * Retrofit interface for the energy-point endpoints. Each method POSTs a request body and returns
 * an RxJava Observable of the BaseVo-wrapped response.
 */
package app.api

import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointResVO
import com.talvatra.lib.arouter.vo.GetFunctionRequireResVO
import com.pingan.cardealer.lib.net.vo.BaseVo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface EnergyApi {
    /**
     * Takes the same ConsumeEnergyPointReqVO body as consumeEnergyPoint, but decodes a
     * GetFunctionRequireResVO instead.
     */
    @POST(EnergyApiPaths.getFunctionRequirePath)
    fun getFunctionRequire(
        @Body reqVO: ConsumeEnergyPointReqVO,
    ): Observable<BaseVo<GetFunctionRequireResVO>>

    @POST(EnergyApiPaths.consumeEnergyPointPath)
    fun consumeEnergyPoint(
        @Body reqVO: ConsumeEnergyPointReqVO,
    ): Observable<BaseVo<ConsumeEnergyPointResVO>>
}
