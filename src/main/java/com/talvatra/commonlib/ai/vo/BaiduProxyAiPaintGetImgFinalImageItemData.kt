/*
 * One final image entry: its URL, height, width and approval conclusion, each nullable.
 */
package com.talvatra.commonlib.ai.vo

data class BaiduProxyAiPaintGetImgFinalImageItemData(
    val img_url: String?,
    val height: Int?,
    val width: Int?,
    val img_approve_conclusion: String?,
)
