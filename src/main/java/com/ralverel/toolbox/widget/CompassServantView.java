package com.ralverel.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The dial of the decibel page (activity_decibel, ActivityDecibelBinding). The screen that fed it
 * is not in the tree and nothing in the code sets a value on it, so only the layout's constructor
 * is here.
 */
public class CompassServantView extends View {

    /**
     * Only the inflation constructor exists, so the view comes from a layout and cannot be built
     * in code.
     */
    public CompassServantView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
