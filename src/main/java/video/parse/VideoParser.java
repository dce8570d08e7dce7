package video.parse;

import callback.ParseCallback;
import callback.UrlMapper;

/**
 * 短视频分享链接解析接口
 */
public interface VideoParser {

    /**
     * 解析原始分享内容
     */
    boolean parse(String shareLink, ParseCallback callback);

    /**
     * 解析原始分享内容，并对视频直链做处理
     */
    boolean parseWithRedirect(String shareContent, ParseCallback callback, UrlMapper urlMapper);
}
