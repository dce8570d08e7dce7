/*
 * Base for response parsers, giving subclasses one Gson instance that is created only on first
 * use.
 */
package com.pingan.lib_retrofit.base

import com.google.gson.Gson
import ib.IResponseParser

/**
 * 网络返回结果解析
 */
abstract class AbsResponseParser : IResponseParser{

    private val gsonLazy: Lazy<Gson> = lazy {
        Gson()
    }

    val gson: Gson
        get() {
            return gsonLazy.value
        }



}
