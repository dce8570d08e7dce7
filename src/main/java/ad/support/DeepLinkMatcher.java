/*
 * Decides whether a URL is a quick-app or hybrid-app link by searching it for any one of a fixed
 * set of scheme and host markers.
 */
package ad.support;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkMatcher {
    // Quick-app / hybrid-app link markers
    public static final Pattern schemePattern = Pattern.compile(
            "(thefatherofsalmon|hybrid\\.vivo\\.com|//hapjs.org/|\\.hapjs.org|statres\\.quickapp\\.cn|hap://|hwfastapp://|fastappjump-drcn|fastapprouter)");

    public static boolean isQuickAppUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Pattern p = schemePattern;
        if (p != null) {
            Matcher m = p.matcher(url);
            // find() matches anywhere in the string, so a marker inside a query parameter also
            // counts.
            return m.find();
        }
        return false;
    }
}
