/*
 * Throwable holding an integer code and msg; msg is not passed on as the Throwable message.
 */
package com.pingan.cardealer.lib.net.interceptor

class BusinessException(val code: Int, val msg: String) : Throwable()
