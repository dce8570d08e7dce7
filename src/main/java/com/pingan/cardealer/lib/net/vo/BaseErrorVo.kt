/*
 * Error payload with a nullable code, message text and a mutable needToast flag that defaults to
 * true.
 */
package com.pingan.cardealer.lib.net.vo

data class BaseErrorVo(
    val code: Int?,
    val message: String,
    var needToast: Boolean = true
)
