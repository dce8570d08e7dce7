/*
 * Holds process-wide config lists and the ad switch in mutable fields, and each stays null until
 * some caller assigns it.
 */
package com.talvatra.lib.common

import com.talvatra.lib.common.bean.GetHideFunctionResVO
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO
import kotlin.jvm.JvmField

object ConfigCache {

    @JvmField
    var openAdPositions: List<GetOpenAdPositionListResVO>? = null

    var hideFunctions: List<GetHideFunctionResVO>? = null

    @JvmField
    var adEnabled: Boolean? = null
}
