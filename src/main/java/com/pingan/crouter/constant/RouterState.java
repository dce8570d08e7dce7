/*
 * Distinct codes 1 through 6 name why routing stopped: route not found, intercepted, parse
 * failure, missing module, missing method, or an error.
 */
package com.pingan.crouter.constant;

public class RouterState {

    /**
     * 找不到
     */
    public static final int ROUTE_MISSING = 1;

    /**
     * 拦截
     */
    public static final int INTERCEPTOR_CATCHING = 2;

    /**
     * 解析失败
     */
    public static final int PARSER_MISSING = 3;

    /**
     * 模块丢失
     */
    public static final int MODULE_MISSING = 4;

    /**
     * 目标丢失
     */
    public static final int METHOD_MISSING = 5;

    /**
     * 出现错误
     */
    public static final int ERROR_HAPPENING = 6;
}
