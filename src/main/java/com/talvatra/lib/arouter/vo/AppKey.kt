/*
 * Groups string key constants, and each value is the constant's name in lower camel case.
 */
package com.talvatra.lib.arouter.vo

object AppKey {
    /**
     * 预约
     */
    const val APPOINT = "appoint"
    const val REPAIR = "repair"
    const val HISTORY_MSG = "historyMsg"


    /**
     * 平台Key
     */
    const val DRP_ENTER = "drpEnter"
}
