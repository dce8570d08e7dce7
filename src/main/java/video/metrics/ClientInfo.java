package video.metrics;

import java.net.InetAddress;
import java.util.List;

public interface ClientInfo {
    /**
     * Levels rise with severity, from info 1 to error 3.
     */
    int LEVEL_INFO = 1;
    int LEVEL_WARNING = 2;
    int LEVEL_ERROR = 3;

    void onVideoSizeChanged(int width, int height);

    void onSeekCompleted(int id, int result);

    void onException(Throwable e);

    void onInfo(String data);

    void onExceptionWithMessage(Throwable e, String message);

    void onStatusChanged(String status, String level);

    /**
     * The IP list is passed as a list, so one host can report several resolved addresses.
     */
    void onConnectionInfo(String host, List<InetAddress> ips, int port, String httpVersion, int connected,
        long durationMs);

    void onHost(String addr);

    void onStarted();

    boolean onRetryDecision(int errorType, int retryCount, long duration);

    void onStopped();

    void onError(int type, String message);
}
