/*
 * Relative paths for the two EnergyApi POST endpoints.
 */
package app.api

object EnergyApiPaths {
    //getFunctionRequire
    const val getFunctionRequirePath = "/user/unAuth/getFunctionRequire"

    //使用能量
    const val consumeEnergyPointPath = "/user/consumeEnergyPoint"

}
