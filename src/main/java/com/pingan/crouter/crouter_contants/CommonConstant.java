/*
 * Base package name in dotted form and in slash form, as used in class-file paths.
 */
package com.pingan.crouter.crouter_contants;

public class CommonConstant {

    /**
     * 基础包名
     */
    public static final String BASE_PACKAGE = "pingan.crouter";

    /**
     * 基础包名（特殊字符处理）
     */
    public static final String BASE_PACKAGE_SPE = "pingan/crouter";

}
