/*
 * Names one ad source for a position by posId and source name, and checks a size string on
 * construction through parseSize; isGdt matches the source name against "gdtjs".
 */
package com.calrizo.ad.model;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;

public class AdSource {

    public String sourceName;
    public String posId;

    public AdSource(String posId, String sourceName, String size) {
        new AdSize(360, 91);
        this.posId = posId;
        this.sourceName = sourceName;
        parseSize(size);
    }

    public String getSourceName() {
        return sourceName;
    }

    // Accepts sizes written as "width*height" or "width:height".
    public final void parseSize(String size) {
        if (TextUtils.isEmpty(size)) return;
        try {
            String separator = ":";
            String[] split = null;
            if (size.contains("*")) {
                // String.split takes a regular expression, so the asterisk must be escaped; "*" is
                // checked first, so a string with both separators is split on "*".
                separator = "\\*";
                split = size.split(separator);
            } else if (size.contains(":")) {
                split = size.split(separator);
            }
            // Only exactly two parts count: "320*50" gives width 320 and height 50, while
            // "320:50:1" or a string with neither separator is skipped.
            if (split != null && split.length == 2) {
                int width = Integer.parseInt(split[0].trim());
                int height = Integer.parseInt(split[1].trim());
                if (width > 0 && height > 0) {
                    new AdSize(width, height);
                }
            }
        } catch (Exception e) {
            // A non-numeric part such as "a*50" makes parseInt throw NumberFormatException, which
            // is printed here instead of failing the constructor.
            e.printStackTrace();
        }
    }

    public String getPosId() {
        return posId;
    }

    public boolean isGdt() {
        // Throws NullPointerException when sourceName is null.
        return sourceName.equals("gdtjs");
    }
}
