package com.talvatra.commonlib.account.mode.vo

/**
 * 获取手势密码校验成功之后的h5 url
 */
data class CheckCodeAfterGestureVO(
    var h5Url: String? = null,
    var result: Boolean? = true,
)
