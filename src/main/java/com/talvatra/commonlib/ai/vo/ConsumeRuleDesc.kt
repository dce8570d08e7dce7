package com.talvatra.commonlib.ai.vo

/**
 * 创建任务 功能点消耗规则含描述
 */
data class ConsumeRuleDesc(
    /**
     * 规则版本
     */
    val versionDesc: String?,
    /**
     * 每张图消耗的能量点 基础大小
     */
    val energyPointEveryPicBasicSizeDesc: String?,
    /**
     * 每张图消耗的能量点 超大分辨率
     */
    var energyPointEveryPicSuperSizeDesc: String?
)
