/*
 * Pairs a Size with a mutable select flag that starts false unless given.
 */
package com.talvatra.commonlib.ai.vo

data class ConsumeRuleUISelectSize(
    var select: Boolean = false,
    var size: Size
)
