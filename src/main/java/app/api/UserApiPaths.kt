/*
 * Relative POST paths for UserApi's annotations. Both login paths sit under /user/unAuth/, while
 * the rest sit directly under /user/.
 */
package app.api

object UserApiPaths {
    // 获取验证码
    const val sendSmsCodePath = "/user/unAuth/sendSmsCode"

    // 用户登录
    const val loginWithSmsCodePath = "/user/unAuth/loginWithSmsCode"

    /**
     * Path for UserApi.loginWithWechat. It shares the /user/unAuth/ prefix with the SMS login
     * paths.
     */
    const val loginWithWechatPath = "/user/unAuth/loginWithWechat"

    // 获取用户信息
    const val userInfoPath = "/user/getUserInfo"

    // 获取用户填写的绑定邀请码
    const val filledInviteCodePath = "/user/getFilledInviteCode"

    // 绑定邀请码
    const val fillInviteCodePath = "/user/fillInviteCode"

    // 获取看广告获得的积分
    const val watchAdAddEnergyPointPath = "/user/watchAdAddEnergyPoint"

    // 获取用户vip状态
    const val userVipStatusPath = "/user/getUserVipStatus"
}
