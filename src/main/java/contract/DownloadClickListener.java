package contract;

/**
 * Holds whether the advertised app's download was clicked, so a view created later (the end card)
 * starts from the state of the one before it.
 */
public interface DownloadClickListener {
    boolean isDownloadClicked();

    /**
     * This is set on a download click, so the view made next reads it through isDownloadClicked.
     */
    void setDownloadClicked(boolean clicked);
}
