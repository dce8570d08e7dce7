/*
 * Holds pageSize, pageNum and status as nullable Ints with no defaults.
 */
package com.talvatra.commonlib.ai.vo

data class GetBaiduAiPaintListReqVO(
    val pageSize: Int?,
    val pageNum:  Int?,
    val status:  Int?
)
