/*
 * Compile-time ad settings: a debug switch and slot ID strings, of which only the main slot ID has
 * a getter, used by both AppOpenManager ad loaders.
 */
package com.talvatra.mesure.ad;

public class AdConfig {
    public static final boolean debugMode = false;
    public static final String mainSlotId = "YOUR_MAIN_SLOT_ID";
    public static final String splashSlotId = "YOUR_SPLASH_SLOT_ID";
    public static final String placeholderId = "xxx";
    public static final String interstitialSlotId = "YOUR_INTERSTITIAL_SLOT_ID";
    public static final String rewardSlotId = "YOUR_REWARD_SLOT_ID";
    public static final String nativeSlotId = "YOUR_NATIVE_SLOT_ID";

    public static String getMainSlotId() {
        return mainSlotId;
    }
}
