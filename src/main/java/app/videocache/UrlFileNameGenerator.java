/*
 * Turns a URL into a cache file name made of the MD5 of a key, plus the key's extension when it is
 * short. When the URL has a non-empty "url" query parameter, the key is host + path + "?url=" +
 * that inner URL passed through JsonUtils.stripQuery, so other outer query parameters do not
 * change the name. Otherwise the key is the whole URL passed through JsonUtils.stripQuery.
 */
package app.videocache;

import android.net.Uri;
import android.text.TextUtils;

import com.talvatra.lib.common.util.Md5Utils;
import util.JsonUtils;

/**
 * Names cache files by a hash of the URL key, keeping a short file extension.
 */
public class UrlFileNameGenerator implements FileNameGenerator {

    // 文件扩展名最大长度。如果超过，视为无扩展名
    public static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String uniqueKey;
        String realUrl = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(realUrl)) {
            realUrl = JsonUtils.stripQuery(realUrl);
            uniqueKey = new StringBuilder()
                    .append(uri.getHost())
                    .append(uri.getPath() == null? "" : uri.getPath())
                    .append("?url=")
                    .append(realUrl).toString();
        } else {
            uniqueKey = JsonUtils.stripQuery(url);
        }

        String extension = extractExtension(uniqueKey);
        String fileName = Md5Utils.stringMd5(uniqueKey);
        // With no extension the bare hash is the file name.
        return !TextUtils.isEmpty(extension) ? fileName + "." + extension : fileName;

    }

    public final String extractExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if that dot follows the last slash and the text
        // is at most 4 characters. "h/v.mp4" has its dot at 3 and length 7, and 3+6 > 7, so it
        // yields "mp4". "h/v.abcde" gives 3+6 = 9, not above 9, so it yields "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()
                ? url.substring(dotIndex + 1, url.length()) : "";
    }
}
