/*
 * Generic response envelope with a nullable code, optional data of type T that defaults to null,
 * and message text.
 */
package com.pingan.cardealer.lib.net.vo

data class BaseVo<T>(
    val code: Int?,
    val data: T? = null,
    val message: String
)
