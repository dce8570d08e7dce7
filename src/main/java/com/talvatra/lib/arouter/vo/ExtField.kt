/*
 * Serializable holder of optional app, file and url fields, a free-form params value and
 * isWaitFinish, which defaults to 0.
 */
package com.talvatra.lib.arouter.vo

import java.io.Serializable

data class ExtField(
    val appKey: String?,
    val appType: String?,
    val fileName: String?,
    val isNewCarInsure: String?, // newCarInsure 表示新车保险
    val params: Any?,
    val url: String?,
    val isWaitFinish: Int = 0
) : Serializable
