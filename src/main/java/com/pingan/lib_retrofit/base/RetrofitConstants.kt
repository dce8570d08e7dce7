/*
 * Shared constants; DEFAULT_TAG is the default tag of RetrofitConfig and its Builder.
 */
package com.pingan.lib_retrofit.base

/**
 * 常量
 */
object RetrofitConstants{

    const val DEFAULT_TAG: String
            = "base-retrofit"

    const val DEBUG = true


}
