/*
 * Field annotation carrying a parameter name and a description, both empty by default. It is
 * retained in class files only, not at runtime.
 */
package com.pingan.crouter.annotation.extend;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface CAutoParam {
    String des() default "";

    String name() default "";

}
