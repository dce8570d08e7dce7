/*
 * Listener methods for a download's start, stop, resume, pause and failure, plus completion with a
 * cancelled flag.
 */
package app.download.callback;

public interface DownloadCallback {
     void onStart();
     void onStopped();
     void onResumed();
     void onPaused();
     void onCompleted(boolean cancelled);
     void onDownloadFailed();
}
