/*
 * Declares the callbacks a client reports through: schedule and buffer figures, errors of several
 * kinds, codec and CDN response details, bytes read and stalls. onBytesRead alone returns a value,
 * a boolean, to its caller.
 */
package video.metrics;

import java.net.InetAddress;
import java.util.List;

/**
 * 客户端的信息
 */
public interface ClientInfo {
    int LEVEL_INFO = 1;
    int LEVEL_WARNING = 2;
    int LEVEL_ERROR = 3;

    void setSchedule(int sch_req, int sche_time);

    void onBufferInfo(int totalSize, int usebuffer);

    void onClientError(Throwable error);

    void onClientMessage(String message);

    void onDatabaseError(Throwable error, String otherMessage);

    void onVideoCodec(String codec, String mime);

    void onCdnResponse(String url, List<InetAddress> inetAddress, int offset, String cdn, int responseCode, long firstResponse);

    void onBitrateFileError(String message);

    void onHttpForbidden();

    boolean onBytesRead(int offset, int byteCnt, long readSpeed);

    void onStalled();

    /**
     * 错误信息
     */
    void onError(int errCode, String remoteIp);
}
