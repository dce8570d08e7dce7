package com.talvatra.commonlib.pay.vo

/**
 * 微信APP端 支付成功返回vo
 */
data class PayResVO(
    //以下为调起支付需要的参数
    val appId: String?,
    val partnerId: String?,
    val prepayId: String?,
    val packageValue: String?,
    val nonceStr: String?,
    val timestamp: String?,
    val sign: String?
)
