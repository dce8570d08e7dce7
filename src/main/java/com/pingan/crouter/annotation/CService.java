/*
 * Type annotation declaring a service's name, path and description, all defaulting to empty
 * strings. It is retained in class files only, not at runtime.
 */
package com.pingan.crouter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册服务访问方式的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CService {
    String des() default "";

    //service name
    String name() default "";

    //service path
    String path() default "";

}
