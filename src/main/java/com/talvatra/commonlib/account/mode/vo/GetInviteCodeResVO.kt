/*
 * Holds own and entered invite codes, each defaulting to null.
 */
package com.talvatra.commonlib.account.mode.vo

data class GetInviteCodeResVO(
    /** 我的邀请码 */
    val myInviteCode: String? = null,

    /** 我填写的邀请码 */
    val filledInviteCode: String? = null
)
