/*
 * Both fields are nullable and default to null; as a data class it gets value equality and copy
 * from both.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserLoginReqVO(
    val telephone: String? = null,//手机号
    val code: String? = null,//验证码
)
