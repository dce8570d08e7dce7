/*
 * Type annotation registering a strategy class under a header string, with a description. Both
 * default to empty, and runtime reflection cannot see it.
 */
package com.pingan.crouter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册特殊处理策略的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CStrategy {
    String des() default "";

    /**
     * 声明特征标识
     */
    String header() default "";
}
