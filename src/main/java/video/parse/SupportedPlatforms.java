/*
 * Platforms checked by PlatformResolver, in the order they are tried.
 */
package video.parse;

import com.ralverel.toolbox.parse.Platform;

public class SupportedPlatforms {

    public static final Platform[] PLATFORMS = {
            Platform.DOUYIN,
            Platform.KUAISHOU,
            Platform.XIGUA,
            Platform.WEISHI,
    };

}
