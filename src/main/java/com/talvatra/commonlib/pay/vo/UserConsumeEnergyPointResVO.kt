package com.talvatra.commonlib.pay.vo

/**
 * 用户能量点消耗
 */
data class UserConsumeEnergyPointResVO(
    val currentEnergyPoint: Int? //当前能量点值
)
