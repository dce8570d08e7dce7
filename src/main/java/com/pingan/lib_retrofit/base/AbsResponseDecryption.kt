package com.pingan.lib_retrofit.base

import ib.ResponseParserBase

/**
 * 网络返回结果解密
 */
abstract class AbsResponseDecryption : ResponseParserBase{


}
