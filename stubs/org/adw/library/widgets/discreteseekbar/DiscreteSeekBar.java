// Stand-in for DiscreteSeekBar (org.adw.library:discrete-seekbar), which Maven Central does not
// serve. The app only places it in layouts (no calls on it): a plain working seek bar.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscreteSeekBar extends AppCompatSeekBar {
    public DiscreteSeekBar(Context context) {
        super(context);
    }

    /**
     * The library's own attributes are ignored.
     */
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
