/*
 * Type annotation registering an interceptor with a name, a description and an integer priority
 * that defaults to 100. It is kept in class files and is not visible at runtime.
 */
package com.pingan.crouter.annotation.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册拦截器的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CInterceptor {
    String des() default "";

    String name() default "";

    /**
     * 注册拦截器的优先级设置，默认为100
     */
    int priority() default 100;

}
