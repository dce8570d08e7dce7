/*
 * Holds one shared integer constant, DEFAULT_CODE, fixed at 0.
 */
package com.talvatra.commonlib.ai;

public class DefaultCodes {

    public static final int DEFAULT_CODE = 0;
    
}
