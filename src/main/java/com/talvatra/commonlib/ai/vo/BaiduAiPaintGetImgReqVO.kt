package com.talvatra.commonlib.ai.vo

/**
 * Poll request; task_id is the id returned when the job was submitted.
 */
data class BaiduAiPaintGetImgReqVO(
    val task_id: String?        //	String	是	-	runningJob的id，由提交任务返回
)
