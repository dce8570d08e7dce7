/*
 * Response value with an optional errorMsg that is null by default.
 */
package com.talvatra.lib.arouter.vo

data class ConsumeEnergyPointResVO(
        val errorMsg: String? = null
)
