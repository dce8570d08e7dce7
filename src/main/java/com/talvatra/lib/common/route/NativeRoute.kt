/*
 * Shared string constants naming navigation targets. Each value is spelled exactly like its
 * constant name, so senders and receivers must compare against these same strings.
 */
package com.talvatra.lib.common.route

/**
 * Activity 名称，用于跳转
 */
object NativeRoute {
    const val LoginActivity = "LoginActivity"
    const val BuyEnergyPointActivity = "BuyEnergyPointActivity"
    const val BuyVipActivity = "BuyVipActivity"
    const val PayActivity = "PayActivity"
    const val InviteCodeActivity = "InviteCodeActivity"
    const val AiPaintActivity = "AiPaintActivity"
    const val AiPaintOrderListActivity = "AiPaintOrderListActivity"
    const val AiPaintOrderDetailActivity = "AiPaintOrderDetailActivity"
}
