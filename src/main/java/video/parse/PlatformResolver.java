/*
 * Picks a parser by checking whether shared text contains a supported platform's domain.
 */
package video.parse;

import com.ralverel.toolbox.parse.Platform;

/**
 * 工厂类，用于{@code shareLink}返回平台解析实例
 */
public class PlatformResolver {

    /**
     * Returns the first platform in array order whose domain appears in the text, or null when
     * none matches.
     */
    public VideoParser findParser(String shareContent) {
        for (Platform p : SupportedPlatforms.PLATFORMS) {
            if (matchesDomain(shareContent, p)) {
                return p.getParser();
            }
        }
        return null;
    }

    /**
     * Plain substring test, so a domain anywhere in the text matches.
     */
    public final boolean matchesDomain(String shareContent, Platform platform) {
        return shareContent.contains(platform.getDomain());
    }

    public boolean isSupported(String shareUrl) {
        for (Platform p : SupportedPlatforms.PLATFORMS) {
            if (matchesDomain(shareUrl, p)) {
                return true;
            }
        }
        return false;
    }
}
