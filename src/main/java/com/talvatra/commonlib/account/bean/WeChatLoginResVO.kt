package com.talvatra.commonlib.account.bean

/**
 * WeChat's answer to the OAuth code exchange (sns/oauth2/access_token); errcode is set on failure.
 */
data class WeChatLoginResVO(
    val errcode: String? = null,
    val errmsg: String? = null,
    val access_token: String = "",
    val openid: String = ""
)
