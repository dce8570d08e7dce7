/*
 * Ordered quality levels, each plain or alternate, with stepping between neighbours.
 */
package video.quality;

public class Definition {
    public static final Definition LEVEL_0 = new Definition(0, false);
    public static final Definition LEVEL_1 = new Definition(1, true);
    public static final Definition LEVEL_2 = new Definition(2, false);
    public static final Definition LEVEL_3 = new Definition(3, true);
    public static final Definition LEVEL_4 = new Definition(4, false);
    public static final Definition LEVEL_5 = new Definition(5, true);
    public static final Definition LEVEL_6 = new Definition(6, false);
    public static final Definition LEVEL_7 = new Definition(7, true);
    public static final Definition LEVEL_8 = new Definition(8, false);
    public static final Definition LEVEL_9 = new Definition(9, true);
    public static final Definition LEVEL_10 = new Definition(10, false);
    public static final Definition LEVEL_10_ALT = new Definition(10, true);
    /**
     * Index equals level for every entry except LEVEL_10_ALT, which sits at index 11.
     */
    public static final Definition[] LEVELS = new Definition[]{LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_ALT};

    public final int level;
    public final boolean isAlternate;

    public Definition(int definitionLevel, boolean alternate) {
        this.level = definitionLevel;
        this.isAlternate = alternate;
    }

    /**
     * 当前的清晰度是否比对方高
     */
    public boolean isHigherThan(Definition other) {
        // Lower level numbers count as higher quality, e.g. LEVEL_2 beats LEVEL_3; at equal levels
        // this wins when it is non-alternate or is LEVEL_9.
        return (this.level < other.level) || ((!this.isAlternate || LEVEL_9 == this) && (this.level == other.level));
    }

    /**
     * 下一个清晰度
     */
    public Definition next() {
        // A non-alternate level steps to the next array slot, so LEVEL_10 goes to LEVEL_10_ALT; an
        // alternate returns itself.
        if (!isAlternate) {
            return LEVELS[level + 1];
        }
        return this;
    }

    /**
     * 前一个清晰度
     */
    public Definition previous() {
        Definition pre;
        // For an alternate, the slot one level lower is returned when non-alternate, e.g. LEVEL_3
        // gives LEVEL_2; LEVEL_10_ALT finds LEVEL_9, which is alternate, and falls back to
        // LEVEL_0.
        if (isAlternate) {
            pre = LEVELS[level - 1];
            if (!pre.isAlternate) {
                return pre;
            }
            return LEVEL_0;
        }
        return this;
    }
}
