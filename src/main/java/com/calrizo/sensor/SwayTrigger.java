package com.calrizo.sensor;

/**
 * Trigger of the sway (tilt) interaction.
 */
public class SwayTrigger {

    public interface Listener {
        /**
         * TwistShakeView calls this once per twist, then waits for window focus to come back.
         */
        void onTrigger();
    }
}
