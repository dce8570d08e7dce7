package com.talvatra.commonlib.pay.vo

/**
 * 能量点支付
 */
data class PayEnergyPointReqVO(
    val payPlan: Int //能量点支付方案code
)
