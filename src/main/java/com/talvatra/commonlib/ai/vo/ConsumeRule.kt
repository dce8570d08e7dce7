package com.talvatra.commonlib.ai.vo

/**
 * 创建任务 功能点消耗规则
 */
data class ConsumeRule(
    /**
     * 规则版本
     */
    val version: String?,
    /**
     * 每张图消耗的能量点 基础大小
     */
    val energyPointEveryPicBasicSize: String?,
    /**
     * 每张图消耗的能量点 超大分辨率
     */
    var energyPointEveryPicSuperSize: String?
)
