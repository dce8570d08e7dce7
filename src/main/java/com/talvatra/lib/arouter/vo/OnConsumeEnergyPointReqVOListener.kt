/*
 * Single-method callback receiving an untyped nullable result and a nullable message.
 */
package com.talvatra.lib.arouter.vo

interface OnConsumeEnergyPointReqVOListener {
    fun onConsumeEnergyPointReqVO(result: Any?, msg: String?)
}
