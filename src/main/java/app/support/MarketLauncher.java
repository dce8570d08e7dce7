package app.support;

import android.app.Activity;

import com.talvatra.lib.common.HHBJump;

/**
 * Opens the app's page in the app market (UpgradeChecker when an update has no APK link, the
 * setting tab's comment row): the one market launcher is HHBJump.openMarketPage.
 */
public class MarketLauncher {

    public static void launch(Activity activity) {
        // INSTANCE is how Java reaches a Kotlin object's members.
        HHBJump.INSTANCE.openMarketPage(activity);
    }
}
