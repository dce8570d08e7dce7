/*
 * Treats a null AdInfo2 as expired; usable means present, not expired, and holding non-null ad
 * data.
 */
package ad.support;

import base.AdInfo2;

public class AdValidator {

    public static boolean isExpired(AdInfo2 adInfo2) {
        return adInfo2 == null || adInfo2.isExpired();
    }

    public static boolean isUsable(AdInfo2 adInfo2) {
        return !isExpired(adInfo2) && adInfo2.getAdData() != null;
    }
}
