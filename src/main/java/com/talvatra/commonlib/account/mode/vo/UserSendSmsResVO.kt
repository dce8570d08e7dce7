/*
 * Pairs a nullable code with a nullable error string, both null unless set.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserSendSmsResVO(
    val code: String? = null,
    val error: String? = null
)
