/*
 * Endpoint paths for the POST annotations in PayApi, declared const so that annotations can
 * reference them.
 */
package app.remote

object ApiPaths {
    const val vipPayPlanPath = "/pay/unAuth/getVipPayPlan"
    const val prepayInfoPath = "/pay/getPrepayInfo"
    const val prepayEnergyPointInfoPath = "/pay/getPrepayEnergyPointInfo"
    const val addEnergyPointPlanPath = "/pay/unAuth/getAddEnergyPointPlan"
    const val addEnergyPointActionPlanPath = "/pay/unAuth/getAddEnergyPointActionPlan"
}
