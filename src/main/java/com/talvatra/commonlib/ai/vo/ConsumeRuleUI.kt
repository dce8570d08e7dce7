/*
 * Holds three nullable description strings; any of them may be null.
 */
package com.talvatra.commonlib.ai.vo

data class ConsumeRuleUI(
    val descOne: String?,
    val descTwo: String?,
    val descThree: String?
)
