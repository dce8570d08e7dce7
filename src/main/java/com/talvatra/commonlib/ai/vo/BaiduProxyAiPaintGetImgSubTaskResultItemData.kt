/*
 * One sub-task's status, progress and error code, plus its nullable list of final image items.
 */
package com.talvatra.commonlib.ai.vo

data class BaiduProxyAiPaintGetImgSubTaskResultItemData(
    val sub_task_status: String?,
    val sub_task_progress: Int?,
    val sub_task_error_code: Int?,
    val final_image_list: List<BaiduProxyAiPaintGetImgFinalImageItemData>?,
)
