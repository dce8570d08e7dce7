/*
 * Pairs each account home kind with its string code in type.
 */
package com.talvatra.commonlib.account.mode.vo

enum class AccountHomeType(val type: String) {
    GOOD_PARTNER("1"),
    VASS("3"),
    NONE("0")
}
