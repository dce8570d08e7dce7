package app;

/**
 * Runnables handed to the UI thread where the caller only needs a turn of the main loop.
 */
public final class UiRunnables {
    /** Does nothing. */
    public static final Runnable NO_OP = () -> {
    };

    /**
     * The class holds only constants, and this private constructor keeps it from being
     * instantiated.
     */
    private UiRunnables() {
    }
}
