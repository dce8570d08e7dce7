/*
 * Wraps one nullable Int, so null stays distinct from a zero point count.
 */
package com.talvatra.commonlib.account.mode.vo

data class UserEnergyPointResVO(
    val currentEnergyPoint: Int? = null
)
