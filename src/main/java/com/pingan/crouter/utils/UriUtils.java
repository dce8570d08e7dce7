package com.pingan.crouter.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class UriUtils {
    private UriUtils() {
    }

    /** The query parameters of the uri, name to (first) value. */
    public static Map<String, String> splitQueryParameters(Uri rawUri) {
        Map<String, String> parameters = new HashMap<>();
        // Values come back decoded. For a repeated name only the first value is kept.
        for (String name : rawUri.getQueryParameterNames()) {
            parameters.put(name, rawUri.getQueryParameter(name));
        }
        return parameters;
    }
}
