package com.talvatra.mesure.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes every key event, so the dialog ignores key presses.
 */
public final class KeyBlockListener implements DialogInterface.OnKeyListener {
    public static final KeyBlockListener INSTANCE = new KeyBlockListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks every key, including Back, as handled.
        return true;
    }
}
