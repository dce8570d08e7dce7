package com.pingan.crouter.utils;

/**
 * Route arrays of four parts: tag, url, action, extra.
 */
public final class StrategyUtils {
    private StrategyUtils() {
    }

    /**
     * No checks; null parts are kept as given.
     */
    public static String[] makeRouteArray(String tagName, String urlInfo, String action, String extra) {
        return new String[]{tagName, urlInfo, action, extra};
    }

    /**
     * Parses "header://tag/url/action/extra" (the extra keeps any further slashes); null when the
     * text does not start with the header or has fewer than four parts.
     */
    public static String[] strategyDefaultParseFor4(String params, String header) {
        String prefix = header + "://";
        if (params == null || !params.startsWith(prefix)) {
            return null;
        }
        String[] parts = params.substring(prefix.length()).split("/", 4);
        return parts.length == 4 ? parts : null;
    }
}
