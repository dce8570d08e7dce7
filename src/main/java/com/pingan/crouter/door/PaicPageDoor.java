/*
 * Holds the router's log tag and a process-wide logger that all routing code reads through
 * getCurrentLogger, which setLogger can replace at any time.
 */
package com.pingan.crouter.door;

import com.pingan.crouter.core_base.IPageLogger;
import com.pingan.crouter.utils.RouterDefaultLogger;

/**
 *  路由框架的入口类
 */
public class PaicPageDoor {
    public static final String TAG = "PaicPageRouter";

    /**
     * 整个路由过程都是通过这个Logger打印的
     * 这个可以让外部定制化，方便做logger的过滤与包装
     */
    private static volatile IPageLogger currentLogger = RouterDefaultLogger.instance();

    /**
     * 获取日志工具
     * 默认时普通类型
     */
    public static IPageLogger getCurrentLogger() {
        // Passing null to setLogger is allowed, and the default logger is restored lazily here on
        // the next read.
        if (currentLogger == null) {
            currentLogger = RouterDefaultLogger.instance();
        }

        return currentLogger;
    }

    /**
     * 设置日志工具
     */
    public static void setLogger(IPageLogger logger) {
        currentLogger = logger;
    }

}
