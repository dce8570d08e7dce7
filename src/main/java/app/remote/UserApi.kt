/*
 * Declares Retrofit POST endpoints for user registration and energy-point consumption, each
 * posting a request VO and returning an Observable of BaseVo.
 */
package app.remote

import com.talvatra.commonlib.pay.vo.UserConsumeEnergyPointReqVO
import com.talvatra.commonlib.pay.vo.UserConsumeEnergyPointResVO
import com.talvatra.commonlib.pay.vo.UserRegisterReqVO
import com.pingan.cardealer.lib.net.vo.BaseVo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    /**
     * Registration returns a plain String payload inside BaseVo.
     */
    @POST("/user/unAuth/register")
    fun register(@Body requestBody: UserRegisterReqVO): Observable<BaseVo<String>>

    @POST("/user/consumeEnergyPoint")
    fun consumeEnergyPoint(@Body requestBody: UserConsumeEnergyPointReqVO): Observable<BaseVo<UserConsumeEnergyPointResVO>>

}
