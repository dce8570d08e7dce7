package cacheevent;

/**
 * How much of a url is cached: percentage 0 to 100, and whether the file is complete.
 */
public class CacheStatus {

    public final String url;
    public final int percentage;
    public final boolean complete;

    /**
     * Immutable: every field is final and set only here.
     */
    public CacheStatus(String url, int percentage, boolean complete) {
        this.url = url;
        this.percentage = percentage;
        this.complete = complete;
    }

    public String getUrl() {
        return url;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isComplete() {
        return complete;
    }
}
