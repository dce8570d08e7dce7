package device;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the ad views.
 */
public class Animations {

    /**
     * Fades a view in while it slides up from below its place.
     */
    public static Animation getShowAnimation() {
        // true makes the children share the set's interpolator. The 500ms duration set below
        // applies to both of them.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Y runs from one own height below to the view's place. A 100px tall view starts 100px
        // lower.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0));
        set.setDuration(500);
        return set;
    }
}
