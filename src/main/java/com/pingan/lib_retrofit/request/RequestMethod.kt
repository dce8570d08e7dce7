/*
 * Lists the four HTTP verbs a request can be sent with.
 */
package com.pingan.lib_retrofit.request

/**
 * 请求方法枚举
 */
enum class RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
}
