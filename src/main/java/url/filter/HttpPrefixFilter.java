package url.filter;

import video.parse.HtmlVideoParser;
import video.parse.VideoParser;
import callback.ParseCallback;
import callback.UrlMapper;

/**
 * 添加HTTP协议头
 */
public class HttpPrefixFilter implements VideoParser {

    private static String addHttpPrefix(String s) {
        return "http:" + s;
    }

    @Override
    public boolean parse(String url, ParseCallback callback) {
        return parseWithRedirect(url, callback, HttpPrefixFilter::addHttpPrefix);
    }

    @Override
    public boolean parseWithRedirect(String url, ParseCallback callback, UrlMapper redirect) {
        return HtmlVideoParser.parseVideoSrc(this, url, callback, redirect);
    }

}
