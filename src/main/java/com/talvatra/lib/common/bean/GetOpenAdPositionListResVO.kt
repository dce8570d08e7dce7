/*
 * Response carrying a single nullable ad position identifier, nothing else.
 */
package com.talvatra.lib.common.bean

data class GetOpenAdPositionListResVO(
    val adPositionId: String?
)
