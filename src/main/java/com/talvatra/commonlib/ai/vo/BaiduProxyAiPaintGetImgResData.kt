/*
 * Task snapshot with id, status, progress and a nullable list of sub-task results, each holding
 * its own final images.
 */
package com.talvatra.commonlib.ai.vo

data class BaiduProxyAiPaintGetImgResData(
    val task_id: Long?,
    val task_status: String?,
    val task_progress: Int?,
    val sub_task_result_list: List<BaiduProxyAiPaintGetImgSubTaskResultItemData>?, // 生成图片的详细结果
)
