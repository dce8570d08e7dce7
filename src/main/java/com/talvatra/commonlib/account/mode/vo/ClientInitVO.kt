package com.talvatra.commonlib.account.mode.vo

/**
 *
 * {
"hasCustomerPhone": true,
"hasClaimsAdjusterMsg": true,
"hasHock": true,
"hasClientManager": true,
"hasFloatFeedback":true,
"hasMyLearn":true,
"hasLicensePlateOcr":true
}
 */
data class ClientInitVO(

    var hasCustomerPhone: Boolean? = false,///是否有客服电话
    var hasClaimsAdjusterMsg: Boolean? = true,
    var hasHock: Boolean? = true,
    var hasClientManager: Boolean? = true,//是否有客户经理

    var hasFloatFeedback: Boolean? = true,///是否显示反馈的浮动按钮。
    var hasMyLearn: Boolean? = true,///是否显示我的学习入口
    var hasLicensePlateOcr: Boolean? = true,///是否显示车牌识别按钮
    var searchText: String? = "",
) : java.io.Serializable
