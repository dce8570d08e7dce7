package click;

import android.view.View;

/**
 * Click listener of the ad views: a click, or a click another gesture stands for (slide, shake),
 * reaches {@link #onViewClick(View)}.
 */
public abstract class ActionListener implements View.OnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    /**
     * For gestures that stand for a click, so they take the same path as a tap.
     */
    public void dispatchClick(View view) {
        onViewClick(view);
    }
}
