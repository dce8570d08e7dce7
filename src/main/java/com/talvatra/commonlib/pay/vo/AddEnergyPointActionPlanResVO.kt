package com.talvatra.commonlib.pay.vo

/**
 * 系统增加用户的能量点动作方案
 */
data class AddEnergyPointActionPlanResVO(
    val energyPointAdd: Int?,
    val actionName: String?
)
