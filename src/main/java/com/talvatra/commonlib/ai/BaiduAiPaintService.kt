/*
 * Declares the Retrofit endpoints for the paint proxy, all POST with a JSON body, built on the
 * paths in ApiPaths. Each call returns an RxJava Observable of the response wrapped in BaseVo. The
 * order list is additionally wrapped in PageVO for paging.
 */
package com.talvatra.commonlib.ai

import com.talvatra.commonlib.ai.vo.BaiduAiPaintGetImgReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintGetImgResVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintRequireReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintRequireResVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintSubmitReqVO
import com.talvatra.commonlib.ai.vo.BaiduAiPaintSubmitResVO
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListReqVO
import com.talvatra.commonlib.ai.vo.GetBaiduAiPaintListResVO
import com.pingan.cardealer.lib.net.vo.BaseVo
import com.pingan.cardealer.lib.net.vo.PageVO
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BaiduAiPaintService {
    /**
     * Submitting a task returns a BaiduAiPaintSubmitResVO; getImg then fetches that task's
     * generated images.
     */
    @POST(ApiPaths.submitUrl)
    fun submit(@Body req: BaiduAiPaintSubmitReqVO): Observable<BaseVo<BaiduAiPaintSubmitResVO>>

    @POST(ApiPaths.getImgUrl)
    fun getImg(@Body req: BaiduAiPaintGetImgReqVO): Observable<BaseVo<BaiduAiPaintGetImgResVO>>

    @POST(ApiPaths.orderListUrl)
    fun getOrderList(@Body req: GetBaiduAiPaintListReqVO): Observable<BaseVo<PageVO<GetBaiduAiPaintListResVO>>>

    @POST(ApiPaths.requireUrl)
    fun getRequire(@Body req: BaiduAiPaintRequireReqVO): Observable<BaseVo<BaiduAiPaintRequireResVO>>
}
