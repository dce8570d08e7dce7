/*
 * Holds the relative POST paths for the paint proxy, each formed by appending a suffix to baseUrl.
 */
package com.talvatra.commonlib.ai

object ApiPaths {
    const val baseUrl = "/proxy/baidu"
    /**
     * Unlike the other three paths, this one sits under an "unAuth" segment.
     */
    const val requireUrl = "$baseUrl/unAuth/getBaiduAiPaintRequire"
    const val orderListUrl = "$baseUrl/getBaiduAiPaintOrderList"
    const val submitUrl = "$baseUrl/baiduAiPaintSubmit"
    const val getImgUrl = "$baseUrl/baiduAiPaintGetImg"
}
