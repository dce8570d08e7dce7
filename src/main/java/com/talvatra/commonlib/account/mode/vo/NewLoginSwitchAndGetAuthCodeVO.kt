package com.talvatra.commonlib.account.mode.vo

/**
 *
 * {
"needImageValidCode": false,  //是否需要图形验证码，false不需要，true需要
}
 */
data class NewLoginSwitchAndGetAuthCodeVO(
    val needImageValidCode: Boolean?,
    val smsCode: String? = "",
)
