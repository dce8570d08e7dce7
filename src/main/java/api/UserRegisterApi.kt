/*
 * Retrofit service that posts a registration request and emits the raw response as a String.
 */
package api

import com.talvatra.mesure.bean.vo.UserRegisterReqVO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface UserRegisterApi {

    @POST("/user/unAuth/register")
    fun register(@Body requestBody: UserRegisterReqVO): Observable<String>
}
