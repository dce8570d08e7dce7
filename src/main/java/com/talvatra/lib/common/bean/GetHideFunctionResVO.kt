/*
 * Response holding one nullable name of a function to hide.
 */
package com.talvatra.lib.common.bean

data class GetHideFunctionResVO(
    val functionName: String?    // 需要隐藏的功能项
)
