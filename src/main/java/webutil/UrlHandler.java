package webutil;

import android.content.Context;

/**
 * URL 处理器接口
 * <p>
 * 定义打开、黑名单校验、耗时上报等操作。
 */
public interface UrlHandler {

    /**
     * 打开 URL
     */
    boolean openExternal(Context context, String url, String referUrl);

    /**
     * 检查 URL 是否在黑名单中
     */
    boolean isSchemeBlocked(String url);

    /**
     * 上报耗时
     */
    void reportElapsed(String callId, long elapsed);
}
