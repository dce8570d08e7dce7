package com.talvatra.commonlib.pay.vo

/**
 * 用户能量点消耗
 */
data class UserConsumeEnergyPointReqVO(
    val actionCode: String?//用于消耗的动作类型
)
