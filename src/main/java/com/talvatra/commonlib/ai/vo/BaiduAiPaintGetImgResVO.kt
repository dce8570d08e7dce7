package com.talvatra.commonlib.ai.vo

/**
 * error_code is set only on failure; data can be null, so check it first.
 */
data class BaiduAiPaintGetImgResVO(
    val log_id: String?,            //	String	百度ai绘画-任务轮询日志ID
    val data: BaiduProxyAiPaintGetImgResData?,
    val error_msg: String?,      //	String	错误信息
    val error_code: Int?,      //	Number	错误码 ，有错误时使用
)
