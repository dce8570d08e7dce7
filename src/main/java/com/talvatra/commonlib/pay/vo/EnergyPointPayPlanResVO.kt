package com.talvatra.commonlib.pay.vo

/**
 * 获取能量点充值方案
 */
data class EnergyPointPayPlanResVO(
    val planCode: Int?,
    val planName: String?,
    val planPriceOrigin: Int?,
    val planPriceNow: Int?,
    var select: Boolean = false
)
