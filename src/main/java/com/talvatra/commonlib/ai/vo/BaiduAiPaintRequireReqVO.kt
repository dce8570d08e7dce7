package com.talvatra.commonlib.ai.vo

/**
 * Width and height are a ratio kept by the caller, not sent as drawing parameters.
 */
data class BaiduAiPaintRequireReqVO(
    val width:Int,           //	Number	是	非制图参数，自己维护宽度比例
    val height: Int,           //	Number	是	非制图参数，自己维护高度比例
    var version: Int,            //1：传统，2：表情包2.0
)
