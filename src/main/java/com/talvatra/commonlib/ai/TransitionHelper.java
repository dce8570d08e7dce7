/*
 * Starts an AutoTransition on a container, so layout changes made to it after the call, before the
 * next frame, animate.
 */
package com.talvatra.commonlib.ai;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class TransitionHelper {
    public static void animateLayoutChange(CoordinatorLayout container) {
        TransitionManager.beginDelayedTransition(container, new AutoTransition());
    }
}
