/*
 * Retrofit interface for the account endpoints. It covers fetching user info and the filled invite
 * code, sending an SMS code, logging in by SMS code or WeChat, binding an invite code, and
 * crediting energy points for a watched ad. Each method is bound to one constant in UserApiPaths.
 * Both login methods decode the same UserLoginResVO, and fillInviteCode's payload is a bare
 * String. Only the methods with a request object send a @Body; the others POST with no body.
 */
package app.api

import com.talvatra.commonlib.account.mode.vo.GetInviteCodeResVO
import com.talvatra.commonlib.account.mode.vo.GetUserInfoResVO
import com.talvatra.commonlib.account.mode.vo.SubmitInviteCodeReqVO
import com.talvatra.commonlib.account.mode.vo.UserEnergyPointResVO
import com.talvatra.commonlib.account.mode.vo.UserLoginReqVO
import com.talvatra.commonlib.account.mode.vo.UserLoginResVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsReqVO
import com.talvatra.commonlib.account.mode.vo.UserSendSmsResVO
import com.talvatra.commonlib.account.mode.vo.UserWxLoginReqVO
import com.pingan.cardealer.lib.net.vo.BaseVo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Every call is a POST, even plain reads, and every response wraps its payload (BaseVo.data, null
 * when the server sends none) in a BaseVo.
 */
interface UserApi {
    /**
     * 获取用户信息
     */
    @POST(UserApiPaths.userInfoPath)
    fun getUserInfo(): Observable<BaseVo<GetUserInfoResVO>>

    /**
     * 获取用户已填写的绑定码
     */
    @POST(UserApiPaths.filledInviteCodePath)
    fun getFilledInviteCode(): Observable<BaseVo<GetInviteCodeResVO>>

    /**
     * Hits the same userInfoPath as getUserInfo. The only difference is a request header named
     * ignore401, which carries whatever string the caller passes.
     */
    @POST(UserApiPaths.userInfoPath)
    fun getUserInfoIgnore401(@Header("ignore401") ignore401: String): Observable<BaseVo<GetUserInfoResVO>>

    /**
     * 获取验证码
     */
    @POST(UserApiPaths.sendSmsCodePath)
    fun sendSmsCode(@Body reqVO: UserSendSmsReqVO): Observable<BaseVo<UserSendSmsResVO>>

    /**
     * 用户登录
     */
    @POST(UserApiPaths.loginWithSmsCodePath)
    fun loginWithSmsCode(@Body reqVO: UserLoginReqVO): Observable<BaseVo<UserLoginResVO>>

    /**
     * 绑定邀请码
     */
    @POST(UserApiPaths.fillInviteCodePath)
    fun fillInviteCode(@Body reqVO: SubmitInviteCodeReqVO): Observable<BaseVo<String>>

    /**
     * 获取看广告获得的积分
     */
    @POST(UserApiPaths.watchAdAddEnergyPointPath)
    fun watchAdAddEnergyPoint(): Observable<BaseVo<UserEnergyPointResVO>>

    /**
     * 微信登录
     */
    @POST(UserApiPaths.loginWithWechatPath)
    fun loginWithWechat(@Body reqVO: UserWxLoginReqVO): Observable<BaseVo<UserLoginResVO>>
}
