/*
 * Codes 1 to 3 mark an interceptor request as intercepted, passing, or pretreated into a
 * collector.
 */
package com.pingan.crouter.constant;

public class InterceptorState {

    /**
     * 拦截器请求处于拦截状态
     */
    public static final int INTERCEPT = 1;

    /**
     * 拦截器请求处于放行状态
     */
    public static final int PASSING = 2;

    /**
     * 预处理  -> 加入收集器
     */
    public static final int PRETREAT_SEND = 3;
}
