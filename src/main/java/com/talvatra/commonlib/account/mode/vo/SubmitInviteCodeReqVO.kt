/*
 * Carries one nullable invite code that defaults to null, so an empty instance can be built.
 */
package com.talvatra.commonlib.account.mode.vo

data class SubmitInviteCodeReqVO(
    val inviteCode: String? = null
)
