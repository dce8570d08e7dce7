package app.http;

/**
 * The read position of a source: set where it is opened, moved on by each read.
 */
public class SourceReader {

    /**
     * Volatile, so a reader on another thread sees the latest position.
     */
    public volatile int offset;

    public int getOffset() {
        return offset;
    }
}
