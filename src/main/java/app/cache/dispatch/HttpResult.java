package app.cache.dispatch;

/**
 * The answer of one HttpFetcher request: status code, body (null when nothing could be read) and
 * how long it took in milliseconds.
 */
public class HttpResult {

    /**
     * Stays null unless set. toString prints it in full, so a large body makes a long log line.
     */
    public String content;
    /**
     * Zero until set.
     */
    public int responseCode;
    public int duration;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "HttpResult{responseCode=" + responseCode + ", duration=" + duration + ", content=" + content + "}";
    }
}
