/*
 * Request value whose optional actionCode defaults to null when omitted.
 */
package com.talvatra.lib.arouter.vo

data class ConsumeEnergyPointReqVO(
        val actionCode: String? = null    //行为类型
)
