/*
 * Passes the page URL to HtmlVideoParser unchanged. parse supplies a null mapper, and
 * parseWithRedirect forwards whatever mapper the caller gives.
 */
package url.filter;

import video.parse.HtmlVideoParser;
import video.parse.VideoParser;
import callback.ParseCallback;
import callback.UrlMapper;

public class DefaultUrlFilter implements VideoParser {

    @Override
    public boolean parse(String url, ParseCallback callback) {
        return parseWithRedirect(url, callback, null);
    }

    @Override
    public boolean parseWithRedirect(String url, ParseCallback callback, UrlMapper redirect) {
        return HtmlVideoParser.parseVideoSrc(this, url, callback, redirect);
    }

}
