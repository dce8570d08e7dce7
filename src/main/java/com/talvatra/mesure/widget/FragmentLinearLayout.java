/*
 * A LinearLayout that falls back to a white background and takes clicks on itself through a
 * listener that does nothing. Both shorter constructors delegate to the three-argument one, so
 * initView runs once on each path.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLinearLayout extends LinearLayout {

    public FragmentLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public FragmentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Runs after super has applied any background from attributes or style, so only a missing
        // one is replaced.
        if (null == getBackground()) {
            setBackgroundColor(Color.WHITE);
        }
        // Setting a listener makes the layout clickable, so touches on its empty areas stop here
        // and do not reach views beneath it.
        setOnClickListener(v -> {
            ignoreClick(v);
        });
    }

    public static void ignoreClick(View v) {

    }

}
