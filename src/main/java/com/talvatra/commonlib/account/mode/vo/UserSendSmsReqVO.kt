/*
 * Wraps a single nullable telephone string that defaults to null.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserSendSmsReqVO(
    val telephone: String? = null
)
