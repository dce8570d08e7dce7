/*
 * Slash-form internal class names, package paths, class-name prefixes and storage names used to
 * generate and locate router collector and merge classes. A collector class name is a prefix plus
 * a module suffix: DESTINATION_CLASS_NAME_PREFIX with module_ai gives
 * CacheDestinationStore_module_ai, which sits under DESTINATION_PACKAGE_NAME_PATH, and
 * DISPATCHER_CLASS_NAME_PREFIX with module_pay gives CacheDispatcherStore_module_pay under
 * DISPATCHER_PACKAGE_NAME_PATH. Interceptor, navigation interceptor, strategy, service and starter
 * stores each have their own prefix and package constants. The MERGE_ constants name classes in
 * the merge package, and the bean and comparator names let generated code refer to the sorting
 * types by their internal names.
 */
package com.pingan.crouter.crouter_contants;

/**
 * 插件常量
 */

public class PluginConstant {

    /**
     * Holds the same internal name as StartSortBean_CLASS_NAME further down, so either one refers
     * to the start sort bean.
     */
    public static final String StartSortBean = "com/pingan/crouter/bean/StartSortBean";
    /**
     * Internal name of StartBeanComparator, which places main start beans before the others and
     * then orders them by ascending priority.
     */
    public static final String StartSortComparator = "com/pingan/crouter/comparor/StartBeanComparator";
    /**
     * class
     */
    public static final String CLASS_FILE_SUFFIX = ".class";

    /**
     * AutoParam自动装配 Module中存储的R.string.xxxx
     */
    public static final String KEY_MODULE_NAME = "PageRouter_ModuleName";

    /**
     * AutoParam类名前缀
     */
    public static final String AUTO_PARAM_CLASS_NAME_PREFIX = "AutoParam_";

    /**
     * AutoParam类名后缀，同时也是接口后缀
     */
    public static final String AUTO_PARAM_SUFFIX = "_AutoParam";

    /**
     * Destination路由所在包路径
     */
    public static final String DESTINATION_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/destination";

    /**
     * Destination路由类名前缀
     */
    public static final String DESTINATION_CLASS_NAME_PREFIX = "CacheDestinationStore_";

    /**
     * Destination路由路由内容存储
     */
    public static final String DESTINATION_CONTENT_LOCATION_NAME = "destination_mapping";

    /**
     * Interceptor拦截器类名前缀
     */
    public static final String INTERCEPTOR_CLASS_NAME_PREFIX = "CacheInterceptorStore_";

    /**
     * Interceptor拦截器内容存储
     */
    public static final String INTERCEPTOR_CONTENT_LOCATION_NAME = "interceptor_mapping";


    /**
     * 跳转过程拦截类名前缀
     */
    public static final String INTERCEPTOR_OF_NAVI_CLASS_NAME_PREFIX = "CacheNavigateInterceptorStore_";

    /**
     * 跳转过程拦截路由内容存储
     */
    public static final String INTERCEPTOR_OF_NAVI_CONTENT_LOCATION_NAME = "navi_interceptor_mapping";

    /**
     * Interceptor拦截器所在包路径
     */
    public static final String INTERCEPTOR_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/interceptor";

    /**
     * 跳转过程拦截类所在路由文件夹
     */
    public static final String INTERCEPTOR_OF_NAV_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/navi_interceptor";

    /**
     * Destination自动装配配置
     */
    public static final String MERGE_DESTINATION_CLASS_NAME = "com/pingan/crouter/merge/DestinationMapping";

    /**
     * Dispatcher分发器类名前缀
     */
    public static final String DISPATCHER_CLASS_NAME_PREFIX = "CacheDispatcherStore_";

    /**
     * Starter启动器接口类名
     */
    public static final String ISTARTER_INTER_CLASS_NAME = "com/pingan/crouter/core_base/IStarter";

    /**
     * Interceptor自动装配配置
     */
    public static final String MERGE_INTERCEPTOR_CLASS_NAME = "com/pingan/crouter/merge/InterceptorMapping";

    /**
     * Internal name of the starter merge class, in the same slash form as the other MERGE_
     * constants.
     */
    public static final String MERGE_STARTER_CLASS_NAME = "com/pingan/crouter/merge/StarterMapping";

    /**
     * 跳转过程拦截自动装配配置
     */
    public static final String MERGE_INTERCEPTOR_OF_NAVI_CLASS_NAME = "com/pingan/crouter/merge/NaviInterceptorMapping";

    /**
     * Internal name of the strategy merge class; CoreConstant.STRATEGY_MAPPING_CLASS gives its
     * dotted form.
     */
    public static final String MERGE_STRATEGY_CLASS_NAME = "com/pingan/crouter/merge/StrategyMapping";

    /**
     * Slash path of the package that holds dispatcher stores such as
     * CacheDispatcherStore_module_pay; ProcessorConstant.COLLECT_DISPATCHER_PACKAGE_NAME gives the
     * dotted form.
     */
    public static final String DISPATCHER_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/dispatcher";

    /**
     * Dispatcher路由内容存储
     */
    public static final String DISPATCHER_CONTENT_LOCATION_NAME = "dispatcher_mapping";

    /**
     * Strategy策略器类名前缀
     */
    public static final String STRATEGY_CLASS_NAME_PREFIX = "CacheStrategyStore_";

    /**
     * Strategy策略器所在包路径
     */
    public static final String STRATEGY_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/strategy";

    /**
     * Strategy路由内容存储
     */
    public static final String STRATEGY_CONTENT_LOCATION_NAME = "strategy_mapping";

    /**
     * Service类名前缀
     */
    public static final String SERVICE_CLASS_NAME_PREFIX = "CacheServiceStore_";

    /**
     * Service路由内容存储
     */
    public static final String SERVICE_CONTENT_LOCATION_NAME = "service_mapping";

    /**
     * Service所在包路径
     */
    public static final String SERVICE_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/service";

    /**
     * Dispatcher自动装配配置
     */
    public static final String MERGE_DISPATCHER_CLASS_NAME = "com/pingan/crouter/merge/DispatcherMapping";

    /**
     * Starter类名前缀
     */
    public static final String STARTER_CLASS_NAME_PREFIX = "CacheStarterStore_";


    /**
     * Internal name of a dispatcher mapping data class in the data package, separate from the
     * merge package's DispatcherMapping.
     */
    public static final String DispatcherMappingData = "com/pingan/crouter/data/DispatcherMappingData";

    /**
     * Starter所在包路径
     */
    public static final String STARTER_PACKAGE_NAME_PATH = "com/pingan/crouter/collector/starter";

    /**
     * Starter路由内容存储
     */
    public static final String STARTER_CONTENT_LOCATION_NAME = "starter_mapping";

    /**
     * 启动排序类名
     */
    public static final String StartSortBean_CLASS_NAME = "com/pingan/crouter/bean/StartSortBean";

    /**
     * 拦截器类名
     */
    public static final String InterceptorBean = "com/pingan/crouter/bean/InterceptorBean";

    /**
     * InterceptorBeanComparator
     */
    public static final String InterceptorBeanComparator = "com/pingan/crouter/comparor/InterceptorBeanComparator";
}
