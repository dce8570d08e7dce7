/*
 * Int codes for the backend environment; SOURCE retention drops this annotation after compilation.
 */
package com.talvatra.commonlib.advertise.data.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MtUnionAdEnvironment {
    int ONLINE =1;
    int PRE=2;
    int DAILY=3;

}
