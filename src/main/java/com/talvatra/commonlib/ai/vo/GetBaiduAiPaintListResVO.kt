/*
 * Holds one entry of a paint-task list as an immutable data class that implements Serializable.
 */
package com.talvatra.commonlib.ai.vo

import java.io.Serializable

/**
 * Every field is nullable, so any value left unset stays null.
 */
data class GetBaiduAiPaintListResVO(
    val logId: String?,
    val primaryTaskId: String?,
    val taskId: String?,
    val sizeMode: String?,
    val prompt: String?,
    val version: Int?,
    val imageNum: Int?,
    val hasImg: Int?,
    val changeDegree: Int?,
    val createTime: String?,
    val updateTime: String?
):Serializable
