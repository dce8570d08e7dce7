package constant;

import ad.support.NetworkUtils;
import sdkcore.SdkCore;

/**
 * How an ad video starts: on Wi-Fi only, always, or on a tap.
 */
public class VideoScreenMode {
    public static final int AUTO_PLAY_CONDITIONAL = 1;
    public static final int AUTO_PLAY_ALWAYS = 2;
    /**
     * AUTO, FULL_SCREEN and DEFAULT share values with the AUTO_PLAY constants, so one switch
     * cannot list two names of the same value.
     */
    public static final int AUTO = AUTO_PLAY_CONDITIONAL;
    public static final int FULL_SCREEN = AUTO_PLAY_ALWAYS;
    public static final int SMALL_SCREEN = 3;
    public static final int DEFAULT = AUTO_PLAY_CONDITIONAL;

    /**
     * Videos start by themselves on Wi-Fi.
     */
    public static boolean isAutoPlayAllowed() {
        // Wi-Fi is checked on each call, so the answer follows network changes.
        return NetworkUtils.isWifi(SdkCore.getInstance().getContext());
    }
}
