/*
 * By default rewrites the URL, replacing every occurrence of the watermark segment, so
 * .../playwm/?id=1 becomes .../play/?id=1, before HtmlVideoParser parses it. parseWithRedirect
 * uses the caller's mapper instead.
 */
package url.filter;

import video.parse.HtmlVideoParser;
import video.parse.VideoParser;
import callback.ParseCallback;
import callback.UrlMapper;

/**
 * 将地址中的 playwm 替换为 play
 */
public class PlayWatermarkFilter implements VideoParser {

    private static String removeWatermark(String s) {
        return s.replace("playwm", "play");
    }

    @Override
    public boolean parse(String url, ParseCallback callback) {
        return parseWithRedirect(url, callback, PlayWatermarkFilter::removeWatermark);
    }

    @Override
    public boolean parseWithRedirect(String url, ParseCallback callback, UrlMapper redirect) {
        return HtmlVideoParser.parseVideoSrc(this, url, callback, redirect);
    }

}
