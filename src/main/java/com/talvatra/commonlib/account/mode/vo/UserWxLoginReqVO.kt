/*
 * Groups three nullable strings, nickName, unionId and headImgUrl, each null unless given.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserWxLoginReqVO(
    val nickName: String? = null,
    val unionId: String? = null,
    val headImgUrl: String? = null
)
