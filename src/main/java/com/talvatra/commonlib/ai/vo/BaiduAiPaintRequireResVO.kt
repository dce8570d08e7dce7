package com.talvatra.commonlib.ai.vo

/**
 * Pick sizeListV1 or sizeListV2 to match the request version; every list may be null.
 */
data class BaiduAiPaintRequireResVO(
    val title: String,  //     提示头部文案
    val consumeRuleList: List<ConsumeRule>?,  //     消费规则列表
    var consumeRuleDesc: ConsumeRuleDesc?,  //     消费规则说明
    val guideUrl: String?,  //    帮助指引
    var bottomDesc1: String?,  //    底部提示语1
    var bottomDesc2: String?,  //    底部提示语2
    var bottomDesc3: String?,  //    底部提示语3
    var instructions1: String?,  //   说明1
    var instructions2: String?,  //   说明2
    var sizeList:List<Size>?,  //   非制图参数，图片尺寸列表
    var sizeListV1: List<Size>?, //   非制图参数，1.0图片尺寸列表
    var sizeListV2: List<Size>?  //   非制图参数，2.0图片尺寸列表
)
