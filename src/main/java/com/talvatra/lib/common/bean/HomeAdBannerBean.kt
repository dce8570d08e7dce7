package com.talvatra.lib.common.bean

/**
 * description: 首页广告
 */
data class HomeAdBannerBean (
        val seq : Int // 表示广告顺序
)
