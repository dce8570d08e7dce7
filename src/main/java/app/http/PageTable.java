/*
 * Records which of 100 pages have been marked, together with a URL, a file and a completion flag.
 * Callers mark pages by 1-based inclusive ranges that are clamped into the table. pageCount counts
 * only pages that change from unmarked to marked. Marking, copying, clearing and toString
 * synchronize on the instance, while the plain getters and setters do not.
 */
package app.http;

import java.io.File;

public class PageTable {
    public String url;
    public File file;

    public int getPageCount() {
        return pageCount;
    }

    public  int pageCount = 0;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean completed;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean[] pages;
    /**
     * The table size is fixed at 100, and copyPagesTo and markPages assume that size.
     */
    public PageTable() {
        pages = new boolean[100];
    }

    /**
     * info must have at least 100 entries; the copy is taken under the lock, so it is a consistent
     * snapshot.
     */
    public void copyPagesTo(boolean[] info) {
        synchronized (this) {
            for (int i = 0; i < 100; i++) {
                info[i] = pages[i];
            }
        }
    }

    /**
     * Converts the 1-based inclusive range to indices and clamps it to 0..99, then returns true
     * only if some page was newly marked; markPages(1,3) sets indices 0 to 2, and a second
     * identical call returns false and leaves pageCount unchanged.
     */
    public boolean markPages(int start, int end) {
        boolean found = false;
        synchronized (this) {
            start--;
            end--;
            if (start < 0) {
                start = 0;
            }
            if (end >= 100) {
                end = 99;
            }

            for (int i = start; i <= end; i++) {
                if (!pages[i]) {
                    found = true;
                    pages[i] = true;
                    pageCount++;
                }
            }
        }

        return found;
    }

    @androidx.annotation.NonNull
    @Override
    public synchronized String toString() {
        // Prints each run of marked pages as a 1-based "start,end" line; with only indices 0 to 2
        // marked, the output is "1,3". Looping to pages.length inclusive flushes a run that
        // reaches the last page.
        String result = "[\n";
        int start = 0;
        for (int i = 0; i <= pages.length; i++) {
            if (i == pages.length || !pages[i]) {
                if (i - 1 >= start) {
                    result += (start + 1) + "," + i + "\n";
                }
                start = i + 1;
            }
        }
        result += "]\n";

        return result;
    }

    public synchronized void clear() {
        for (int i = 0; i < pages.length; i++) {
            pages[i] = false;
        }
        // Resets the count together with the flags so that later markPages calls count from zero
        // again.
        pageCount = 0;
    }
}
