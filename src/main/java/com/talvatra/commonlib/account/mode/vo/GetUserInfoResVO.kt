/*
 * Carries a user's profile and VIP state; every field defaults to null, so callers must handle
 * absence.
 */
package com.talvatra.commonlib.account.mode.vo

data class GetUserInfoResVO(
    val nickName: String? = null,
    val energyPoint: Int? = null,
    /** 是否vip */
    val isVip: Boolean? = null,
    /** vip到期时间 */
    val vipEndTime: String? = null,
    /** 头像 */
    val headImgUrl: String? = null
)
