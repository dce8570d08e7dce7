package app.core;

/**
 * Told when the app comes to the foreground and when it goes to the background.
 */
public interface ForegroundCallback {
    /**
     * Each switch of state calls exactly one of the two methods.
     */
    void onForeground();

    void onBackground();
}
