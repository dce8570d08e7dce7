package com.talvatra.commonlib.ai.vo

/**
 * 百度文生图 - 代理请求接口 提交任务
 */
data class BaiduProxyAiPaintSubmitResData(
    /**
     * 源头任务id
     */
    val primary_task_id: Long?,
    /**
     * 百度生图任务id
     */
    val task_id: String?
)
