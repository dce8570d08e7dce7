/*
 * Serializable result of a one-key login: message, error code, login data and mute flag, each null
 * by default.
 */
package com.talvatra.commonlib.account.mode.vo

import java.io.Serializable

data class PAOneKeyLoginBackMsg(
    var msg: String? = null,//提示文字
    var code: Int? = null,//错误码
    var data: NewAuthCodeLoginVO? = null,
    var mute: Boolean? = null,
) : Serializable
