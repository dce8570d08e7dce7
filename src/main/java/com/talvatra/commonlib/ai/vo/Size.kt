/*
 * Immutable width, height and sizeMode values, any of which may be null.
 */
package com.talvatra.commonlib.ai.vo

data class Size(
	val width: Int?,
	val height: Int?,
	val sizeMode: Int?,
)
