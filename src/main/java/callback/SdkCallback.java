package callback;

import error.AdError2;

/**
 * Result of the calrizo SDK's start.
 */
public interface SdkCallback {
    /**
     * Exactly one of the two is expected per start.
     */
    void onInitSuccess();

    void onInitFailed(AdError2 error);
}
