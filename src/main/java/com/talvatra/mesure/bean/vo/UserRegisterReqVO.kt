/*
 * Registration request with invite code, password and user name; only userName can be reassigned.
 */
package com.talvatra.mesure.bean.vo

data class UserRegisterReqVO(
    /**
     * 邀请码
     */
    val inviteCode: String?,
    /**
     * 密码
     */
    val passWord: String?,
    /**
     * 用户名
     */
    var userName: String?,
)
