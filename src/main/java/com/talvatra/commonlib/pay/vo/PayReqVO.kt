package com.talvatra.commonlib.pay.vo

/**
 * 微信APP端 支付请求vo
 */
data class PayReqVO(
    val payPlan: Int //方案code
)
