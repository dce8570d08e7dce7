/*
 * Holds nine nullable paint-submit request inputs with no defaults, so any input the caller leaves
 * out stays null.
 */
package com.talvatra.commonlib.ai.vo

data class BaiduAiPaintSubmitReqVO(
    val sizeMode: Int?,
    val prompt: String?,
    val version: Int?,
    val imageNum: Int?,
    val image: String?,
    val url: String?,
    val pdfFile: String?,
    val pdfFileNum: String?,
    val changeDegree: Int?,
)
