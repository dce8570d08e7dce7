/*
 * Type annotation tagging a dispatcher class with a tag string and a description, both empty by
 * default. It is kept in class files but is not visible at runtime.
 */
package com.pingan.crouter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册方法路径的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CDispatcher {
    String des() default "";

    //标识tag
    String tag() default "";

}
