package com.pingan.lib_retrofit.exception

/**
 * Only errorMsg is required; it becomes the Exception message.
 */
class NetRequestException(
    val type: Type = Type.NATIVE,
    val url: String? = null,
    val httpCode: Int? = null,
    val errCode: Int? = null,
    val errorMsg: String?,
    val netErrorBody: String? = null
) : Exception(errorMsg) {

    /**
     * The text omits netErrorBody, so a printed or logged exception never shows the response body.
     */
    override fun toString(): String =
        "RequestException(type=$type, url=$url, statusCode=$httpCode, errCode=$errCode, errMsg=$errorMsg)"

    enum class Type {
        NATIVE,
        NETWORK
    }
}
