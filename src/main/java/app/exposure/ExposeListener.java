/*
 * Declares one no-argument callback, onViewExpose, for implementers to receive.
 */
package app.exposure;

public interface ExposeListener {
    void onViewExpose();
}
