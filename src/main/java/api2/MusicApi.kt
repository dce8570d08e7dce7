/*
 * Declares three Retrofit POST endpoints for music data. Each sends its request object as the
 * request body and emits the reply wrapped in BaseVo as an RxJava Observable, which performs the
 * call when it is subscribed.
 */
package api2

import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.cardealer.lib.net.vo.PageVO
import com.ralverel.toolbox.vo.GetMusicInfoReqVO
import com.ralverel.toolbox.vo.GetMusicInfoResVO
import com.ralverel.toolbox.vo.GetMusicLinkInfoReqVO
import com.ralverel.toolbox.vo.GetMusicLinkInfoResVO
import com.ralverel.toolbox.vo.SearchMusicReqVO
import com.ralverel.toolbox.vo.SearchMusicResVO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MusicApi {
    @POST("/proxy/music/unAuth/getMusicInfo")
    fun getMusicInfo(@Body req: GetMusicInfoReqVO): Observable<BaseVo<GetMusicInfoResVO>>

    /**
     * Unlike the other two endpoints, search results come back paged, inside PageVO within the
     * BaseVo wrapper.
     */
    @POST("/proxy/music/unAuth/searchMusic")
    fun searchMusic(@Body req: SearchMusicReqVO): Observable<BaseVo<PageVO<SearchMusicResVO>>>

    @POST("/proxy/music/unAuth/getMusicLinkInfo")
    fun getMusicLinkInfo(@Body req: GetMusicLinkInfoReqVO): Observable<BaseVo<GetMusicLinkInfoResVO>>
}
