/*
 * Maps the JSON fields code, msg and data, each of which may be absent and then stays null.
 */
package app.response

import com.google.gson.annotations.SerializedName
import base.ResponseModel

/**
 * 默认的响应数据模型，code为200时视为成功
 * @param T data字段的类型
 */
data class DefaultResponseModel<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?
) : ResponseModel {
    /**
     * Returns true only when code equals 200; a null code or any other value, such as 201, gives
     * false.
     */
    override fun isSuccessful(): Boolean = code == 200
}
