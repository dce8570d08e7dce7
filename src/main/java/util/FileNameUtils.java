package util;

import android.net.Uri;
import android.text.TextUtils;

public class FileNameUtils {

    /**
     * The last path segment of the url, e.g. "app.apk" for "http://host/d/app.apk?x=1"; the whole
     * url's hash when it has no path.
     */
    public static String fromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // hashCode can be negative, so the name may start with '-'.
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }
}
