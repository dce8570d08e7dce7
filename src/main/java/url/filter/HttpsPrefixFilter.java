package url.filter;

import video.parse.HtmlVideoParser;
import video.parse.VideoParser;
import callback.ParseCallback;
import callback.UrlMapper;

/**
 * 添加HTTP协议头
 */
public class HttpsPrefixFilter implements VideoParser {

    private static String addHttpsPrefix(String s) {
        return "https:" + s;
    }

    @Override
    public boolean parse(String url, ParseCallback callback) {
        // parse always applies addHttpsPrefix; parseWithRedirect accepts any mapper.
        return parseWithRedirect(url, callback, HttpsPrefixFilter::addHttpsPrefix);
    }

    @Override
    public boolean parseWithRedirect(String url, ParseCallback callback, UrlMapper redirect) {
        return HtmlVideoParser.parseVideoSrc(this, url, callback, redirect);
    }

}
