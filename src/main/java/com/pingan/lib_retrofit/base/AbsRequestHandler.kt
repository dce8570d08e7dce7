package com.pingan.lib_retrofit.base

import ib.RequestHandler

/**
 * 请求入参统一处理器
 */
abstract class AbsRequestHandler: RequestHandler{


}
