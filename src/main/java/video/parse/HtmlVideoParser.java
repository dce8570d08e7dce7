/*
 * Extracts a video URL from the src attribute of an HTML video tag and reports it through a
 * callback.
 */
package video.parse;

import app.imageutil.UrlDecoder;

import android.text.TextUtils;

import com.ralverel.toolbox.parse.error.ParseError;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import callback.ParseCallback;
import callback.UrlMapper;
import html.HtmlParser;

public final class HtmlVideoParser {

    /**
     * Parses the HTML, takes src from the video tags, optionally maps it through urlMapper, then
     * decodes it; callback is optional. An empty src returns false without calling onError, while
     * the other failures report a ParseError. Returns true only after onSuccess.
     */
    public static boolean parseVideoSrc(VideoParser parser, String html, ParseCallback callback, UrlMapper urlMapper) {
        Element root = HtmlParser.parseDocument(html);
        if (root == null) {
            if (callback != null) {
                callback.onError(ParseError.HTML_CONTENT_NULL);
            }
            return false;
        }

        Elements videoEE = root.getElementsByTag("video");

        if (videoEE == null) {
            if (callback != null) {
                callback.onError(ParseError.VIDEO_TAG_NULL);
            }
            return false;
        }

        // Jsoup returns the value from the first matched element that has the attribute, or an
        // empty string when none does.
        String videoUrl = videoEE.attr("src");
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }
        if (urlMapper != null) {
            videoUrl = urlMapper.map(videoUrl);
        }
        // Mapping runs before decoding, so the mapper sees the still-encoded URL.
        videoUrl = UrlDecoder.decode(videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            if (callback != null) {
                callback.onError(ParseError.REDIRECT_URL_NULL);
            }
            return false;
        }
        if (callback != null) {
            callback.onSuccess(videoUrl);
        }
        return true;
    }
}
