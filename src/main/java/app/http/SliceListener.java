/*
 * Callback that receives the PageTable when slices are updated and a separate signal when caching
 * completes.
 */
package app.http;

public interface SliceListener {
    void onSliceUpdated(PageTable table);
    void onCompleted();
}
