package controller;

import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

/**
 * Holds the interaction listener of the reward ad being shown, so the player screen that
 * RewardVideoAdDataImpl starts can reach it.
 */
public class RewardAdController {

    /**
     * Only one listener is held. Registering the next ad replaces the previous ad's listener.
     */
    public RewardVideoAdData.RewardAdInteractionListener listener;

    public void register(RewardVideoAdData.RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public static final class Holder {
        /**
         * This is created when Holder is first loaded. Class loading makes that happen once, even
         * across threads.
         */
        private static final RewardAdController INSTANCE = new RewardAdController();

        public static RewardAdController getInstance() {
            return INSTANCE;
        }
    }
}
