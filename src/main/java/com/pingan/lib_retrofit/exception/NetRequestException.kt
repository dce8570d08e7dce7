package com.pingan.lib_retrofit.exception

/**
 * Only errMsg is required; it becomes the Exception message.
 */
class NetRequestException(
    val type: Type = Type.NATIVE,
    val url: String? = null,
    val statusCode: Int? = null,
    val errCode: Int? = null,
    val errMsg: String?,
    val errBody: String? = null
) : Exception(errMsg) {

    /**
     * The text omits errBody, so a printed or logged exception never shows the response body.
     */
    override fun toString(): String =
        "RequestException(type=$type, url=$url, statusCode=$statusCode, errCode=$errCode, errMsg=$errMsg)"

    enum class Type {
        NATIVE,
        NETWORK
    }
}
