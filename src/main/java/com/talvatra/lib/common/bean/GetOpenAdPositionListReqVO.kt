package com.talvatra.lib.common.bean

/**
 * 获取开屏广告位
 */
data class GetOpenAdPositionListReqVO(
    val flavorName: String?,    // 渠道名
    val versionName: String?,   // 版本名
    val brandName: String?      // 手机品牌
)
