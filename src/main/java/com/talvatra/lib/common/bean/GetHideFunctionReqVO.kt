/*
 * Request carrying nullable channel, version and brand names, nothing else.
 */
package com.talvatra.lib.common.bean

data class GetHideFunctionReqVO(
    val flavorName: String?,    // 渠道名
    val versionName: String?,   // 版本名
    val brandName: String?      // 手机品牌
)
