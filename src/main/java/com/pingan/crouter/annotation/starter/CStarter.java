/*
 * Type annotation registering a sub-app starter with a priority (default 100), a main flag, a name
 * and an auto flag. StartSortBean's priority and main fields mirror the first two, and
 * StartComparator sorts on them.
 */
package com.pingan.crouter.annotation.starter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 提供统一注册子App启动器的注解定义
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface CStarter {
    String des() default "";

    /**
     * starter的优先级设置，默认为100
     */
    int priority() default 100;

    /**
     * 注册到启动入口的标识
     */
    boolean main() default false;

    /**
     * starter的标识名
     */
    String name() default "";

    boolean auto() default false;

}
