package cn.zalretro.adsuyi.adapter.ksad.util;

import android.text.TextUtils;

/**
 * Kuaishou position ids are numbers; 0 marks an id that does not parse.
 */
public class KsPosIdParser {
    /**
     * Surrounding spaces are ignored. For example, " 123 " gives 123 and "-5" gives -5. "12a", an
     * empty id and numbers beyond the long range all give 0, the same as the id "0".
     */
    public static long parsePosId(String posId) {
        if (TextUtils.isEmpty(posId)) {
            return 0;
        }
        try {
            return Long.parseLong(posId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
