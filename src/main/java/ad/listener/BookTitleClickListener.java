package ad.listener;

import android.view.View;

/**
 * Tap on a highlighted 《title》 (BookTitleSpan): the view, the span's key, label and text.
 */
public interface BookTitleClickListener {
    /**
     * One method, so a lambda can implement this listener.
     */
    void onViewAction(View view, String key, String label, String text);
}
