/*
 * Appends parameters to URL strings and reads query parameters back out, handling a query written
 * after "?" inside the "#" fragment as well as an ordinary one. The deprecated variants route
 * schemeless input through getHttpUrl with tempSchema so Uri can split it, then strip the prefix.
 * The current variants parse the string as given.
 */
package com.talvatra.lib.arouter.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * url 工具类
 */

public class URLUtil {

    /**
     * This prefix gives a path without a scheme an "http://" start and a host, so Uri parses it as
     * a hierarchical URL. It is stripped again before returning.
     */
    private static final String tempSchema = "http://URLUtilHelp/";

    public static String getHttpUrl(String defaultUrl, String url) {
        if (!url.startsWith("http")) {
            return defaultUrl + url;
        } else {
            return url;
        }
    }

    @Deprecated
    public static String getCompleteUrlOld(String urlString, Map<String, Object> paramsMap) {
        if (urlString != null && !urlString.equals("") && paramsMap != null && !paramsMap.isEmpty()) {
            String urlParams = "";
            try {
                if (!urlString.startsWith("http")) {
                    urlString = getHttpUrl(tempSchema, urlString);
                }

                Uri uri = Uri.parse(urlString);
                String fragment = uri.getFragment();

                // With a fragment, only its part after "?" is kept as the existing query, and the
                // fragment is cut before it: "/b?x=1" gives query "x=1" and fragment "/b".
                if (fragment != null) {
                    int index = fragment.indexOf("?");
                    if (index >= 0) {
                        urlParams = fragment.substring(index + 1);
                        fragment = fragment.substring(0, index);
                    }
                } else {
                    int index = urlString.indexOf("?");
                    if (index >= 0) {
                        urlParams = urlString.substring(index + 1);
                    }
                }

                StringBuilder builder = new StringBuilder();
                Set<String> keySet = paramsMap.keySet();
                int findValueIndex = 0;
                // Entries are joined with "&" and no trailing one; keys and values use their
                // string forms without encoding, so a null value becomes "null".
                for (String key : keySet) {
                    findValueIndex++;
                    Object value = paramsMap.get(key);
                    builder.append(key).append("=").append(value);
                    if (findValueIndex < keySet.size()) {
                        builder.append("&");
                    }
                }

                if (urlParams.equals("")) {
                    urlParams = builder.toString();
                } else {
                    urlParams += "&" + builder;
                }

                // An empty fragment, as in "a#", also takes this branch, so the "#" is not kept.
                if (fragment == null || fragment.equals("")) {
                    urlString = uri.getScheme() + "://" + uri.getHost() + uri.getPath() + "?" + urlParams;
                } else {
                    // 含有fragment information
                    String beforeFragment = urlString.substring(0, urlString.indexOf("#") + 1);
                    // Keeps the text up to and including the "#", then adds the fragment and the
                    // merged query.
                    urlString = beforeFragment + fragment + "?" + urlParams;
                }
                return urlString.replace(tempSchema, "");
            } catch (Exception e) {
                // On any exception the possibly prefixed string is returned with tempSchema
                // removed.
                return urlString.replace(tempSchema, "");
            }
        }

        return urlString;
    }


    /**
     * 拼接url 参数
     *
     * @param urlString
     * @param paramsMap
     * @return
     */
    public static String getCompleteUrl(String urlString, Map<String, Object> paramsMap) {
        // Appends to the string as given, choosing "&" when a query already exists and "?"
        // otherwise. With {y=2}: "a" gives "a?y=2", "a?x=1" gives "a?x=1&y=2", "a#/b?x=1" gives
        // "a#/b?x=1&y=2".
        if (urlString != null && !urlString.equals("") && paramsMap != null && !paramsMap.isEmpty()) {
            try {
                Set<String> keySet = paramsMap.keySet();

                Uri uri = Uri.parse(urlString);

                StringBuilder builder = new StringBuilder();

                int findValueIndex = 0;
                for (String key : keySet) {
                    findValueIndex++;
                    Object value = paramsMap.get(key);
                    builder.append(key).append("=").append(value);
                    if (findValueIndex < keySet.size()) {
                        builder.append("&");
                    }
                }

                String fragment = uri.getFragment();

                // With a fragment, only a "?" inside it counts, because the parameters land at the
                // very end, after the fragment; "a#" gives "a#?y=2".
                if (fragment != null) {
                    if (TextUtils.isEmpty(fragment)) {
                        return urlString + "?" + builder;
                    } else if (fragment.indexOf("?") > 0) {
                        // 含有fragment information
                        return urlString + "&" + builder;
                    } else {
                        // 含有fragment information
                        return urlString + "?" + builder;
                    }
                } else {
                    if (urlString.indexOf("?") > 0) {
                        // 含有参数
                        return urlString + "&" + builder;
                    } else {
                        // Assigned rather than returned, so it reaches the final return; an
                        // exception in the try leaves the input unchanged.
                        urlString = urlString + "?" + builder;
                    }
                }
            } catch (Exception e) {
            }
        }

        return urlString;
    }

    /**
     * Reads undecoded pairs from the fragment's query if there is a fragment, else from after the
     * first "?". Pairs without "=" or with an empty key or value are dropped, and a later
     * duplicate key wins: "a?x=1&y=&=z&w" gives {x=1}.
     */
    @Deprecated
    @Nullable
    public static Map<String, Object> getParamsFromUrlOld(@NotNull String url) {
        Map<String, Object> params;

        if (url.equals("")) {
            return new ArrayMap<>();
        }

        if (!url.startsWith("http")) {
            url = getHttpUrl(tempSchema, url);
        }

        String query = "";

        params = new ArrayMap<>();

        Uri uri = Uri.parse(url);
        String fragment = uri.getFragment();

        if (fragment != null) {
            int index = fragment.indexOf("?");
            if (index >= 0) {
                query = fragment.substring(index + 1);
            }
        } else {
            int indexQuery = url.indexOf("?");
            if (indexQuery >= 0) {
                query = url.substring(indexQuery + 1);
            }
        }

        String[] queryArray = query.split("&");
        for (String aQueryArray : queryArray) {
            int indexFlag = aQueryArray.indexOf("=");

            if (indexFlag > 0) {
                String key = aQueryArray.substring(0, indexFlag);
                String value = aQueryArray.substring(indexFlag + 1);

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }

        return params;
    }

    /**
     * 截取url 参数
     *
     * @param url
     * @return
     */
    public static String getParamsFromUrl(@NotNull String url, String value) {
        // Returns the named parameter's string form, or "" when absent, e.g. ("a?x=1", "x") gives
        // "1".
        Map<String, Object> map = getParamsFromUrl(url);
        String result = "";
        if (map.get(value) != null) {
            result += map.get(value);
        }
        return result;
    }


    /**
     * 截取url 参数
     *
     * @param url
     * @return
     */
    public static Map<String, Object> getParamsFromUrl(@NotNull String url) {
        Map<String, Object> params = new ArrayMap<>();
        try {

            Uri uri = Uri.parse(url);
            // Opaque URIs such as "mailto:a?b=1" get an empty set, since Uri's query methods
            // reject them, and go through the manual split below.
            Set<String> paramSet = uri.isOpaque() ? Collections.<String>emptySet() : uri.getQueryParameterNames();
            if (!paramSet.isEmpty()) {
                for (String key : paramSet) {
                    // Uri decodes the value and, for a repeated key, gives its first occurrence.
                    String value = uri.getQueryParameter(key);
                    if (value != null) {
                        params.put(key, value);
                    }
                }
            } else {
                // Runs when Uri finds no query, e.g. "a#/b?x=1", whose "?" sits in the fragment:
                // the text after the first "?" is split by hand into {x=1}, undecoded.
                int indexQuery = url.indexOf("?");
                if (indexQuery >= 0) {
                    String query = url.substring(indexQuery + 1);

                    String[] queryArray = query.split("&");
                    for (String aQueryArray : queryArray) {
                        int indexFlag = aQueryArray.indexOf("=");

                        if (indexFlag > 0) {
                            String key = aQueryArray.substring(0, indexFlag);
                            String value = aQueryArray.substring(indexFlag + 1);

                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                params.put(key, value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and the map built so far is returned.
            e.printStackTrace();
        }


        return params;
    }

}
