/*
 * Dotted fully qualified names of the router's interfaces and merge-package mapping classes, kept
 * as strings so code can match them by name; PluginConstant holds the slash forms of several of
 * them.
 */
package com.pingan.crouter.crouter_contants;

public class CoreConstant {

    public static final String LOG_TAG = "coolqi_tag";
    /**
     * The dispatcher and interceptor interfaces follow; the navigation interceptor has its own
     * entry, separate from the dispatch interceptor.
     */
    public static final String IDISPATCHER_INTER = "com.pingan.crouter.core_base.IModuleDispatcher";
    public static final String IINTERCEPTOR_INTER = "com.pingan.crouter.core_interceptor.IDispatcherInterceptor";
    public static final String IINTERCEPTOR_INTER_OF_NAVI = "com.pingan.crouter.core_interceptor.INavigateInterceptor";
    public static final String ISTRATEGY_INTER = "com.pingan.crouter.core_strategy.IParamsStrategy";
    public static final String SERVICE_MAPPING_CLASS = "com.pingan.crouter.merge.ServiceMapping";
    public static final String INTERCEPTOR_MAPPING_CLASS = "com.pingan.crouter.merge.InterceptorMapping";
    public static final String DESTINATION_NAVI_MAPPING_CLASS = "com.pingan.crouter.merge.NaviInterceptorMapping";
    public static final String DISPATCHER_MAPPING_CLASS = "com.pingan.crouter.merge.DispatcherMapping";
    public static final String STRATEGY_MAPPING_CLASS = "com.pingan.crouter.merge.StrategyMapping";
    public static final String STARTER_MAPPING_CLASS = "com.pingan.crouter.merge.StarterMapping";
    public static final String DESTINATION_MAPPING_CLASS = "com.pingan.crouter.merge.DestinationMapping";
    /**
     * Three application base class names in dotted form, separated by slashes.
     */
    public static final String APPLICATION = "android.app.Application/androidx.multidex.MultiDexApplication/android.support.multidex.MultiDexApplication";
    /**
     * The same three names in slash form; because each name already contains slashes, ###
     * separates them instead.
     */
    public static final String APPLICATION_1 = "android/app/Application###androidx/multidex/MultiDexApplication###android/support/multidex/MultiDexApplication";
}
