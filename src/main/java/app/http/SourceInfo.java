package app.http;

/**
 * What the source told about the media: the url it was read from, its length and mime type.
 */
public class SourceInfo {

    /**
     * The resolved url, which can differ from the one requested after dispatch.
     */
    public final String url;
    /**
     * -1 when the server reported no length.
     */
    public final int length;
    public final String mime;

    public SourceInfo(String url, int length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override
    public String toString() {
        return "SourceInfo{url='" + url + "', length=" + length + ", mime='" + mime + "'}";
    }
}
