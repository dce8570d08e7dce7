/*
 * Lazily creates one shared strategy and one shared speed tracker, checking for null again inside
 * a lock on the class so that concurrent first calls create only one of each. The fields are
 * public, so an instance assigned to them directly is what the getters return.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy;

public class StrategyHolder {

    public static VideoStrategy strategy;
    public static SpeedTracker speedTracker;

    public static VideoStrategy getStrategy() {
        if (strategy == null) {
            synchronized (StrategyHolder.class) {
                if (strategy == null) {
                    strategy = new StrategyImpl();
                }
            }
        }
        return strategy;
    }

    public static SpeedTracker getSpeedTracker() {
        if (speedTracker == null) {
            synchronized (StrategyHolder.class) {
                if (speedTracker == null) {
                    speedTracker = new StrategySupportImpl();
                }
            }
        }
        return speedTracker;
    }

}
