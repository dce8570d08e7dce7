package com.talvatra.commonlib.pay.vo

/**
 * 用户注册请求
 */
data class UserRegisterReqVO(
    val inviteCode: String?,
    val passWord: String?,
    var userName: String?
)
