/*
 * Submit response with a log id, error message and code, and nested result data, all nullable.
 */
package com.talvatra.commonlib.ai.vo

data class BaiduAiPaintSubmitResVO(
    val log_id: Long?,
    val error_msg: String?,
    val error_code: Int?,
    val data: BaiduProxyAiPaintSubmitResData?
)
