package util;

/**
 * Default sizes custom views start with before their own measuring replaces them.
 */
public final class ViewDefaults {

    private ViewDefaults() {
    }

    /**
     * The level marker's largest offset from the centre before LevelView knows its radius: none,
     * so the marker stays centred until onMeasure sets the real bound.
     */
    public static float levelMaxOffset() {
        // Zero keeps the marker centred, and any offset scaled by this value is also zero.
        return 0f;
    }
}
