/*
 * Retrofit service for home configuration calls. Each method returns an RxJava Observable of a
 * BaseVo-wrapped result. The first two calls post a request body to config paths. The VIP status
 * call sends only an ignore401 header value.
 */
package api

import com.talvatra.lib.common.bean.GetHideFunctionReqVO
import com.talvatra.lib.common.bean.GetHideFunctionResVO
import com.talvatra.lib.common.bean.GetOpenAdPositionListReqVO
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO
import com.talvatra.lib.common.bean.GetVipStatusResVO
import com.pingan.cardealer.lib.net.vo.BaseVo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HomeConfigApi {


    /**
     * The request body is posted as given, and the response is a list of hide-function entries
     * inside BaseVo.
     */
    @POST("/config/unAuth/getHideFunctionList")
    fun getHideFunctionList(@Body requestBody: GetHideFunctionReqVO): Observable<BaseVo<List<GetHideFunctionResVO>>>

    /**
     * 获取广告开关信息
     */
    @POST("/config/unAuth/getOpenAdPositionList")
    fun getOpenAdPositionList(@Body requestBody: GetOpenAdPositionListReqVO): Observable<BaseVo<List<GetOpenAdPositionListResVO>>>

    /**
     * 获取付费vip状态
     */
    @POST("/user/getUserVipStatus")
    fun getUserVipStatus(@Header("ignore401") ignore401: String): Observable<BaseVo<GetVipStatusResVO>>
}
