package com.talvatra.commonlib.account.bean

/**
 * WeChat's user info (sns/userinfo); errcode is set on failure.
 */
data class WeChatLoginUserResVO(
    val errcode: String? = null,
    val nickname: String? = null,
    val unionid: String? = null,
    val headimgurl: String? = null
)
