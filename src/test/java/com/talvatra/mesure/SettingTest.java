/*
 * Drives the settings tab of MainActivity, the about page built on CheckUpdateActivity, and the
 * privacy rows against a local backend. The backend reads JSON files from a temporary data
 * directory, so tests write config.json or upgrade.json there before they act. Tests that need a
 * user log in through the store and pass the token to the account service. Tests that open an ad
 * position through the static ConfigCache reset it in finally. Each check waits on the main looper
 * until the backend's answer shows up in the views, then looks at started activities, dialogs or
 * download requests.
 */
package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.CarDealerRouter;

import com.talvatra.commonlib.advertise.ads.reward.view.MeituRewardVideoActivity;
import com.talvatra.lib.common.AdPositions;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.GameBrowserActivity;
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO;
import com.talvatra.mesure.activity.CheckUpdateActivity;
import com.talvatra.mesure.activity.HelpCenterActivity;
import com.talvatra.mesure.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import app.startup.BizConfigFetcher;
import controller.RewardAdController;
import app.support.UrlConfig;
import stubserver.BackendServer;

import testsupport.MainLooper;

/** The setting tab, the about page with its update check, and the privacy pages in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The backend's data directory; writing api/json files under it changes what the backend
     * serves to the app.
     */
    private static Path data;
    private static BackendServer backend;

    /** Port 80 is the one the app's URLs name; another test run on this machine may hold it a while. */
    @BeforeClass
    public static void startBackend() throws Exception {
        data = Files.createTempDirectory("backend");
        backend = BackendServer.startWhenPortFree(data, 80);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void settingTabShowsTheUsersStateFromTheBackendOpensHelpAndLogsOut() throws Exception {
        String token = backend.store().login("13800001234", backend.store().issueSmsCode("13800001234"));
        // The user object is the store's own record, so adding 30 points and turning on VIP take
        // effect on the next read, before the app ever asks.
        JsonObject user = backend.store().user("13800001234");
        backend.store().addEnergyPoint(user, 30);
        backend.store().setVip(user, true);
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_setting).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_SETTING).requireView();
        TextView name = tab.findViewById(R.id.layout_item_promote_user).findViewById(R.id.tv_title);
        // Waits on the name because it is the first field to show that the user has loaded; the
        // points and VIP fields are then read at once.
        MainLooper.until(() -> "用户1234".contentEquals(name.getText()));
        TextView points = tab.findViewById(R.id.layout_item_promote_energy_point).findViewById(R.id.tv_des_count);
        assertEquals("30", points.getText().toString());
        TextView vip = tab.findViewById(R.id.layout_item_promote_vip).findViewById(R.id.tv_title_count);
        assertEquals("VIP", vip.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_login_out).getVisibility());
        // While logged in, the logout row shows and the login button inside the user card is
        // hidden; logging out below reverses both.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_item_promote_user).findViewById(R.id.bt_login).getVisibility());

        tab.findViewById(R.id.rl_help).performClick();
        // getNextStartedActivity also removes the intent it returns, so the next check starts with
        // an empty queue.
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.layout_login_out).performClick();
        // After logout the token reads back as empty rather than missing, so isEmpty is the check.
        assertTrue(CarDealerRouter.getInstance().getService(IModuleAccount.class).getUserToken().isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_item_promote_user).findViewById(R.id.bt_login).getVisibility());
    }

    @Test
    public void watchingTheRewardVideoEarnsEnergyPoints() throws Exception {
        String token = backend.store().login("13800005678", backend.store().issueSmsCode("13800005678"));
        // Settings are edited in place, so a watched video is worth 5 points in every later
        // request.
        backend.store().settings().addProperty("adRewardPoints", 5);
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_setting).performClick();
        // Found through the activity, which returns the view from the tab that was just shown.
        View card = main.findViewById(R.id.layout_item_promote_energy_point);
        // the reward position is closed: no video
        card.findViewById(R.id.bt_go_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started, so no video player opened.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Opening the reward position through the static cache affects every later test in the
        // process, so finally sets it back to null.
        ConfigCache.openAdPositions = Collections.singletonList(new GetOpenAdPositionListResVO(AdPositions.adRewardAddEnergyPoint));
        try {
            card.findViewById(R.id.bt_go_ad).performClick();
            // Peek leaves the intent queued, so the wait does not use it up and
            // getNextStartedActivity below still returns it.
            MainLooper.until(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent player = shadowOf(main).getNextStartedActivity();
            assertEquals(MeituRewardVideoActivity.class.getName(), player.getComponent().getClassName());
            // The player is built from the intent the card sent, so it sees the same extras the
            // app passed.
            Robolectric.buildActivity(MeituRewardVideoActivity.class, player).setup();
            // Fires the reward directly on the listener the controller's singleton holds, which
            // stands for the video finishing; the points card then reloads.
            RewardAdController.Holder.getInstance().listener.onReward();
            TextView points = card.findViewById(R.id.tv_des_count);
            // The balance goes to 5, the adRewardPoints set above, for this user who had none.
            MainLooper.until(() -> "5".contentEquals(points.getText()));
        } finally {
            ConfigCache.openAdPositions = null;
        }
    }

    @Test
    public void promoteListFromTheBusinessConfigOpensInTheBrowser() throws Exception {
        Path config = data.resolve("api/json/config.json");
        Files.createDirectories(config.getParent());
        Files.write(config, "{\"promoteUrlSea\":[{\"title\":\"Tips\",\"des\":\"More tools\",\"url\":\"http://app-server.example/tips.html\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.area_setting).performClick();
        RecyclerView promotes = main.findViewById(R.id.rv_promote);
        // The config fetch runs here, after the tab is on screen, so the list is filled from the
        // new file.
        new BizConfigFetcher().run();
        MainLooper.until(() -> promotes.getChildCount() == 1);
        promotes.getChildAt(0).findViewById(R.id.bt_go).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The browser gets the entry's URL under the extra key the app uses for addresses.
        assertEquals("http://app-server.example/tips.html", page.getStringExtra("网址"));
    }

    /**
     * Writes the upgrade file, starts the about page with the check flag so it checks at once, and
     * returns the first dialog shown. force and apkUrl go into the JSON as they are, so apkUrl
     * must hold no double quote.
     */
    private AlertDialog checkUpdate(boolean force, String apkUrl) throws Exception {
        Path upgrade = data.resolve("api/json/upgrade.json");
        Files.createDirectories(upgrade.getParent());
        Files.write(upgrade, ("{\"upGradeInChina\":{\"versionCode\":1000026,\"contentZh\":\"新版本\",\"contentEn\":\"New version\","
                + "\"apkUrl\":\"" + apkUrl + "\",\"isForce\":" + force + "}}").getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent().putExtra(CheckUpdateActivity.INTENT_EXTRA_DOCHECK, true);
        Robolectric.buildActivity(CheckUpdateActivity.class, intent).setup();
        MainLooper.until(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // An empty APK address is enough here because this test never downloads.
        AlertDialog dialog = checkUpdate(false, "");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The negative button dismisses the optional dialog; idling runs the dismissal before
        // isShowing is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        String apk = "http://app-server.example/api/apk/mesure.apk";
        AlertDialog dialog = checkUpdate(true, apk);
        // A forced update hides the negative button, and the back press below leaves the dialog
        // open.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // its one way out: download the new version (after the storage permission)
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued in the shadow download manager carries exactly the APK address
        // from the upgrade file.
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void privacyAndUserRowsOpenTheBrowser() {
        // Built without the check flag, so no update dialog shows and only the rows are used.
        CheckUpdateActivity about = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        about.findViewById(R.id.mine_setting_layout).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(GameBrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(UrlConfig.privacyUrl, privacy.getStringExtra("网址"));
        about.findViewById(R.id.mine_user_layout).performClick();
        // The second row opens the browser with the user-policy address; the first intent was
        // already taken off the queue above.
        assertEquals(UrlConfig.userPolicyUrl, shadowOf(about).getNextStartedActivity().getStringExtra("网址"));
    }
}
