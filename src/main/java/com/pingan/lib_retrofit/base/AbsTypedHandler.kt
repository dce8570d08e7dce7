package com.pingan.lib_retrofit.base

import ib.TypedHandler

/**
 * 返回体解析器
 */
abstract class AbsTypedHandler<T> : TypedHandler<T>{


}
