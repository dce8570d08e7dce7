/*
 * Declares a Retrofit endpoint that POSTs with no body and emits the IPTV list wrapped in BaseVo.
 */
package api2

import com.pingan.cardealer.lib.net.vo.BaseVo
import com.ralverel.toolbox.vo.IptvListResVO

import io.reactivex.Observable

import retrofit2.http.POST

interface IptvApi {
    @POST("/proxy/iptv/unAuth/getIptvList")
    fun getIptvList(): Observable<BaseVo<List<IptvListResVO>>>
}
