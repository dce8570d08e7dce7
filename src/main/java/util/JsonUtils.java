/*
 * Converts between Pair lists, maps, arrays and org.json text, and adds small helpers for
 * exceptions, URIs, transfer speed and query strings. The builders return null for null or empty
 * input. Most of them catch JSONException, print it and return what was built so far, so callers
 * get partial output instead of an error. jsonToMap and stringToMap turn every value into its
 * string form, and SpeedMeter relies on calcSpeedKbps.
 */
package util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Each non-null pair becomes its own one-key object, so [(a,1),(b,2)] gives [{"a":1},{"b":2}];
     * keys go through String.valueOf, so a null first becomes "null".
     */
    public static <F, S> String pairListToJsonArray(ArrayList<Pair<F, S>> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    Pair pair = arrayList.get(i);
                    if (pair != null) {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put(String.valueOf(pair.first), pair.second);
                        jSONArray.put(jSONObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONArray.toString();
        }
        return null;
    }

    /**
     * All pairs share one object, so a repeated key keeps only its last value: [(a,1),(a,2)] gives
     * {"a":2}.
     */
    public static <F, S> String pairListToJsonObject(ArrayList<Pair<F, S>> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            JSONObject jSONObject = new JSONObject();
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    Pair pair = arrayList.get(i);
                    if (pair != null) {
                        jSONObject.put(String.valueOf(pair.first), pair.second);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jSONObject.toString();
        }
        return null;
    }

    public static <F, S> String pairListToGroupedJson(ArrayList<Pair<F, S>> arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                Pair<F, S> pair = arrayList.get(i);
                if (pair != null) {
                    JSONArray jSONArray;
                    String key = String.valueOf(pair.first);
                    // optJSONArray gives null when the key is absent, so the first pair for a key
                    // creates the array and later pairs append to it: [(a,1),(a,2),(b,3)] gives
                    // {"a":[1,2],"b":[3]}.
                    JSONArray existing = jsonObject.optJSONArray(key);
                    if (existing == null) {
                        jSONArray = new JSONArray();
                        jsonObject.put(key, jSONArray);
                    } else {
                        jSONArray = existing;
                    }
                    jSONArray.put(pair.second);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static <K, V> String mapToJson(Map<K, V> map) {
        // map must not be null, because size() is called on it before any check; an empty map
        // gives null.
        if (map.size() <= 0) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    public static String stringArrayToJson(String[] strArr) {
        if (strArr == null || strArr.length <= 0) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < strArr.length; i++) {
            jSONArray.put(strArr[i]);
        }
        return jSONArray.toString();
    }

    /**
     * Text that does not parse as a JSON array returns null instead of throwing.
     */
    public static String[] jsonToStringArray(String jsonString) {
        try {
            JSONArray jSONArray = new JSONArray(jsonString);
            String[] strArr = new String[jSONArray.length()];
            for (int i = 0; i < strArr.length; i++) {
                strArr[i] = jSONArray.getString(i);
            }
            return strArr;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HashMap<String, String> jsonToMap(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap();
        Iterator it = jSONObject.keys();
        while (it.hasNext()) {
            String str = String.valueOf(it.next());
            try {
                // Non-string values (numbers, booleans, nested objects) are stored in their
                // string form.
                result.put(str, String.valueOf(jSONObject.get(str)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static HashMap<String, String> stringToMap(String str) {
        try {
            // Null or empty text returns null before parsing is tried, and malformed JSON also
            // returns null.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return jsonToMap(new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String sparseArrayToString(SparseIntArray sparseArray) {
        if (sparseArray == null || sparseArray.size() <= 0) {
            return null;
        }
        // Capacity is a guess of 28 characters per entry and the builder grows past it if needed.
        // Entries follow the array's key order, so keys 3 and 9 with values 7 and 1 give "{3:7,
        // 9:1}".
        StringBuilder sb = new StringBuilder(sparseArray.size() * 28);
        sb.append('{');
        for (int i = 0; i < sparseArray.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(sparseArray.keyAt(i));
            sb.append(':');
            sb.append(sparseArray.valueAt(i));
        }
        sb.append('}');
        return sb.toString();
    }

    public static Throwable getRootCause(Throwable th) {
        // Follows getCause until it returns null and returns that innermost throwable; null input
        // returns null.
        while (th != null) {
            Throwable cause = th.getCause();
            if (cause == null) {
                break;
            }
            th = cause;
        }
        return th;
    }

    public static String getUriHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return Uri.parse(str).getHost();
    }

    public static String getUriPath(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String path = Uri.parse(str).getPath();
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return path.substring(1);
    }

    public static int calcSpeedKbps(long j, long j2) {
        if (j2 <= 0) {
            return 0;
        }
        // j / j2 is long division, so the fraction is dropped before scaling by 1000/1024: 5000
        // over 2000 gives 2, then 1.95, which casts to 1. A j2 of zero or less returns 0 and no
        // division happens.
        return (int) (j / j2 * 0.9765625f);
    }

    public static String stripQuery(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Drops everything from the first '?' on, so "a/b?x=1" gives "a/b".
        return str.replaceAll("\\?.*", "");
    }
}
