/*
 * Holds a nullable free flag and a requirement string, both defaulting to null.
 */
package com.talvatra.lib.arouter.vo

data class GetFunctionRequireResVO(
    val isFree: Boolean? = null,
    val require: String? = null
)
