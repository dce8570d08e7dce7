/*
 * Dotted package and interface names for the places where generated collector classes live,
 * matching the slash paths in PluginConstant.
 */
package com.pingan.crouter.crouter_contants;

/**
 * 解析器相关，配置操作
 */

public class ProcessorConstant {

    /**
     * Same interface as PluginConstant.ISTARTER_INTER_CLASS_NAME, written with dots.
     */
    public static final String ISTARTER_INTER_NAME = "com.pingan.crouter.core_base.IStarter";

    /**
     * For example, CacheDestinationStore_module_ai lives in this destination package.
     */
    public static final String COLLECT_DESTINATION_PACKAGE_NAME = "com.pingan.crouter.collector.destination";
    public static final String COLLECT_SERVICE_PACKAGE_NAME = "com.pingan.crouter.collector.service";
    public static final String COLLECT_DISPATCHER_PACKAGE_NAME = "com.pingan.crouter.collector.dispatcher";
    public static final String COLLECT_STRATEGY_PACKAGE_NAME = "com.pingan.crouter.collector.strategy";
    public static final String COLLECT_STARTER_PACKAGE_NAME = "com.pingan.crouter.collector.starter";
    /**
     * 拦截器相关
     */
    public static final String COLLECT_INTERCEPTOR_PACKAGE_NAME = "com.pingan.crouter.collector.interceptor";
    /**
     * Navigation interceptors use their own navi_interceptor package.
     */
    public static final String COLLECT_INTERCEPTOR_PACKAGE_NAME_OF_NAVI = "com.pingan.crouter.collector.navi_interceptor";
}
