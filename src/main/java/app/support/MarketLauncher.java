package app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talvatra.mesure.R;

/**
 * Opens this app's page in the app market (UpgradeChecker when an update has no APK link, the
 * setting tab's comment row), as AppOpenManager's rating dialog does; a toast when no market is
 * installed. HHBJump.openMarketPage does the same for the router's pages; it is not in the build
 * yet (see README).
 */
public class MarketLauncher {

    public static void launch(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.not_support_comment, Toast.LENGTH_SHORT).show();
        }
    }
}
