/*
 * Carries one VIP pay plan's code, name, prices and points; only select is mutable.
 */
package com.talvatra.commonlib.pay.vo

data class VipPayPlanResVO(
    val planCode: Int?,
    val planName: String?,
    val planPriceOrigin: Int?,
    val planPriceNow: Int?,
    val sendEnergyPoint: Int?,
    var select: Boolean = false
)
