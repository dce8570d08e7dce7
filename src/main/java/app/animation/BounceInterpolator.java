/*
 * Maps animation progress to two humps, a tall one and then a lower one, each rising from zero and
 * falling back to zero.
 */
package app.animation;

import android.view.animation.Interpolator;

/**
 * 炸开
 */
public class BounceInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float output = 0;
        // Peaks at 0.6 when input is 0.125 and hits 0 at 0 and 0.25; the second hump peaks at 0.3
        // when input is 0.625; other inputs give 0.
        if (input < (1.0f / 4.0f)) {
            output = -38.4f * (float) Math.pow(input - (1.0 / 8.0), 2) + .6f;
        } else if (input < (3.0f / 4.0f) && input >= (2.0f / 4.0f)) {
            output = -19.2f * (float) Math.pow(input - (5.0 / 8.0), 2) + .3f;
        }
        return output;
    }
}
