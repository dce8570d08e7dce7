/*
 * Fixed player mode constants, each with a value, an enabled flag and a legacy flag.
 */
package video.quality;

public class PlayerMode {
    public static final PlayerMode MODE_0 = new PlayerMode(0, true, false);
    /**
     * 已废弃
     **/
    @Deprecated
    public static final PlayerMode MODE_1 = new PlayerMode(1, true, true);
    public static final PlayerMode MODE_2 = new PlayerMode(2, false, false);
    public static final PlayerMode MODE_3 = new PlayerMode(3, true, false);
    public static final PlayerMode MODE_4 = new PlayerMode(4, true, false);
    /**
     * Index in MODES equals each mode's value, so MODES[value] finds a mode.
     */
    public static final PlayerMode[] MODES = new PlayerMode[]{MODE_0, MODE_1, MODE_2, MODE_3, MODE_4};

    public final int value;
    public final boolean enabled;
    /**
     * True only for MODE_1; MODE_2 is the only mode with enabled false.
     */
    public final boolean legacy;

    public PlayerMode(int value, boolean enabled, boolean legacy) {
        this.value = value;
        this.enabled = enabled;
        this.legacy = legacy;
    }
}
