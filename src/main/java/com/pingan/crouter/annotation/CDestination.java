/*
 * Type annotation declaring a destination path, a description and a deprecated group, all empty by
 * default. CLASS retention keeps it in class files, but runtime reflection cannot see it.
 */
package com.pingan.crouter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册路径的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CDestination {

    String des() default "";

    //destination path
    String path() default "";

    //destination group
    @Deprecated
    String group() default "";

}
