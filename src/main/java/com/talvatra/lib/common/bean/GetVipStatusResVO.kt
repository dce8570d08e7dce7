package com.talvatra.lib.common.bean

/**
 * @Description: 接口相关
 */
data class GetVipStatusResVO(
    val isVip: Boolean?
)
