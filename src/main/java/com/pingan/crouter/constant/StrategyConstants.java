/*
 * Scheme name plus prefixes that mark the params and callback segments, each in two spellings,
 * such as paramters= and params=.
 */
package com.pingan.crouter.constant;

public class StrategyConstants {

    public static final String PAITROUTER_SCHEME_PREFIX = "PAITRouter";

    public static final String ROUTER_PARAMS_PREFIX = "paramters=";

    public static final String ROUTER_CALLBACK_PREFIX = "callBack=";

    public static final String ROUTER_PARAMS_PREFIX_S = "params=";

    public static final String ROUTER_CALLBACK_PREFIX_S = "callback=";
}
