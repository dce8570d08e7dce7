/*
 * Holds a nullable token and a separate tokenHead, both null unless set.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserLoginResVO(
    val token: String? = null,
    val tokenHead: String? = null
)
