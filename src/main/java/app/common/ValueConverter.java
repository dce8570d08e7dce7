/*
 * Lenient conversions from an arbitrary Object to boxed primitives, strings and hashes. Numbers
 * are narrowed through Number's accessors, CharSequences are parsed with the wrapper's valueOf,
 * and other types fall back to a default. The defaults differ by method: toByte and toByteArray
 * return null, toBoolean returns false, and the other numeric converters return zero. Parse
 * failures are logged rather than thrown.
 */
package app.common;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.Arrays;

public final class ValueConverter {
    public static boolean objectsEqual(Object a, Object b) {
        // True when both are null or the same reference; otherwise a's equals decides.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Text is true only for "true" in any letter case, so "yes" gives false. A number counts as
     * true when its int value is non-zero, so 0.5 gives false. Other types give false.
     */
    public static Boolean toBoolean(Object v) {
        if (v == null) {
            return false;
        }
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof CharSequence) {
            return Boolean.valueOf(v.toString());
        }
        return Boolean.valueOf((v instanceof Number) && ((Number) v).intValue() != 0);
    }

    /**
     * Narrowing wraps around, so the number 300 becomes 44. The text "300" is out of range, fails
     * to parse and gives null.
     */
    public static Byte toByte(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Number) {
            return Byte.valueOf(((Number) v).byteValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Byte.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the same array reference, so changes made by the caller affect the source object.
     */
    public static byte[] toByteArray(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof byte[]) {
            return (byte[]) v;
        }
        return null;
    }

    /**
     * Double parsing ignores surrounding whitespace and accepts exponents, so " 1e3 " gives
     * 1000.0. Unparseable text gives 0.0.
     */
    public static Double toDouble(Object v) {
        if (v == null) {
            return 0.0d;
        }
        if (v instanceof Number) {
            return Double.valueOf(((Number) v).doubleValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Double.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return 0.0d;
            }
        } else {
            return 0.0d;
        }
    }

    public static Float toFloat(Object v) {
        if (v == null) {
            return 0.0f;
        }
        if (v instanceof Number) {
            return Float.valueOf(((Number) v).floatValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Float.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return 0.0f;
            }
        } else {
            return 0.0f;
        }
    }

    /**
     * A number is truncated and wraps, so 3.9 gives 3 and 4294967297L gives 1. The text "3.9" or "
     * 5" fails integer parsing and gives 0.
     */
    public static Integer toInteger(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Number) {
            return Integer.valueOf(((Number) v).intValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Integer.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Like toInteger but 64-bit: text must be a plain integer without spaces or a decimal point.
     */
    public static Long toLong(Object v) {
        if (v == null) {
            return 0L;
        }
        if (v instanceof Number) {
            return Long.valueOf(((Number) v).longValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Long.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * A number wraps to 16 bits, so 40000 becomes -25536. The text "40000" fails to parse and
     * gives 0.
     */
    public static Short toShort(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Number) {
            return Short.valueOf(((Number) v).shortValue());
        }
        if (v instanceof CharSequence) {
            try {
                return Short.valueOf(v.toString());
            } catch (NumberFormatException e) {
                LogUtils.printStackTrace(e);
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String toStr(Object o) {
        // Maps null to an empty string instead of "null".
        return o != null ? o.toString() : "";
    }

    public static int hashOf(Object... objects) {
        // Order matters, and null elements hash as 0. Passing a null array gives 0.
        return Arrays.hashCode(objects);
    }
}
