/*
 * Carries one nullable string for an image validation code, empty by default.
 */
package com.talvatra.commonlib.account.mode.vo

data class NewValidateCodeImageVO(
    val imageValidCodeByte: String? = "",
)
