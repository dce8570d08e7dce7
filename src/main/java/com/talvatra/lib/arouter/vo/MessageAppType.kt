/*
 * Groups four string constants that name message app types for comparisons.
 */
package com.talvatra.lib.arouter.vo

object MessageAppType {
    const val H5 = "h5"
    const val NATIVE = "native"
    const val URL = "url"
    const val REACT = "react"
}
