package com.pingan.crouter.constant;

/**
 * 用来传递key值
 */
public class DispatcherKey {

    /**
     * 当外部Module在接收时，传递的该值，代表 -> 发生了丢失分发的请求
     * 外部Module接收判断，则return true拦截，否则return false放行
     */
    public static final String DISPATCHER_MISSING_KEY = "dispatcher_missing_key";
}
