/*
 * Runs the AI painting screens against a BackendServer started once on port 80 for the whole class
 * and stopped after it. Each test signs in a different phone number through the server's store and
 * puts the resulting bearer token into the account service. It then submits a prompt through
 * AiPaintActivity and uses await to poll the store or the views while advancing the main looper.
 * The third test follows the order from list to detail and into saving an image. It checks the
 * saved file and the media scanner's recorded path.
 */
package com.talvatra.commonlib.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintBinding;
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintOrderDetailBinding;
import com.talvatra.commonlib.ai.databinding.ActivityAiPaintOrderListBinding;
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintDetailBinding;
import com.talvatra.commonlib.ai.databinding.LayoutItemAiPaintDetailItemBinding;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import testsupport.MainLooper;

/** AI painting through its screens against the backend stand-in on port 80. */
@RunWith(RobolectricTestRunner.class)
public class AiPaintJobsTest {
    /**
     * Shared by all tests in the class, so each test uses its own phone number to keep users and
     * orders apart.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.startWhenPortFree(Files.createTempDirectory("backend"), 80);
    }

    /** The loading dialog is one static field: a later test class would dismiss this test's window. */
    @After
    public void dismissLoading() {
        // Dismissed after each test, so a later test class cannot dismiss this test's loading
        // window.
        LoadingDialog.dismissLoading();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the finished server is not reachable from the static field after the class.
        server = null;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times, each with 25 ms of real sleep and 25 ms of main-looper time,
        // about 5 s at most.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        // Checked once more after the loop, so a timeout fails as an assertion instead of passing
        // silently.
        assertTrue(condition.call());
    }

    private static JsonObject signIn(String telephone) {
        // An SMS code is issued and then exchanged for a login token, the order the store requires
        // for a login.
        String token = server.store().login(telephone, server.store().issueSmsCode(telephone));
        // The Bearer prefix is added here, so the screens act as this user.
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken("Bearer " + token);
        return server.store().user(telephone);
    }

    private static <T extends Activity> ViewGroup content(T activity) {
        // The first child of the content frame is the inflated layout root, which the generated
        // bind methods expect.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Fills in a prompt once the rules and sizes are loaded and submits. */
    private static void submit(String prompt) throws Exception {
        AiPaintActivity screen = Robolectric.buildActivity(AiPaintActivity.class).setup().get();
        ActivityAiPaintBinding binding = ActivityAiPaintBinding.bind(content(screen));
        // Waits for the size list to fill from the server before typing, so the submitted form has
        // sizes available.
        await(() -> binding.rvSizeInput.getAdapter() != null && binding.rvSizeInput.getAdapter().getItemCount() > 0);
        binding.textInputEditText.setText(prompt);
        // Sets the picture-number seek bar to progress 2 before the buy button is tapped.
        binding.sbPicNum.setProgress(2);
        binding.buttonBuy.performClick();
    }

    @Test
    public void aSubmittedTaskIsKeptAndItsPointsSpent() throws Exception {
        JsonObject user = signIn("13900000011");
        // The 1000 points give enough balance for the order; the other sign-in test adds none and
        // expects a refusal.
        server.store().addEnergyPoint(user, 1000);
        submit("a red house");
        await(() -> server.store().paintOrders(server.store().user("13900000011")).size() == 1);
        assertEquals("a red house", server.store().paintOrders(server.store().user("13900000011")).get(0).getAsJsonObject().get("prompt").getAsString());
        // Spending is shown only as a drop below 1000, not as an exact cost.
        assertTrue(server.store().user("13900000011").get("energyPoint").getAsInt() < 1000);
    }

    @Test
    public void aTaskWithoutEnoughPointsIsRefusedAndTheRefusalShown() throws Exception {
        signIn("13900000012");
        submit("a blue lake");
        await(() -> MainLooper.latestToast() != null && MainLooper.latestToast().startsWith("能量不足"));
        // A refused task leaves no order in the store.
        assertEquals(0, server.store().paintOrders(server.store().user("13900000012")).size());
    }

    @Test
    public void aSubmittedTaskIsListedItsDetailShowsItsImagesAndSavingWritesTheFile() throws Exception {
        server.store().addEnergyPoint(signIn("13900000013"), 1000);
        submit("a green tree");
        await(() -> server.store().paintOrders(server.store().user("13900000013")).size() == 1);
        AiPaintOrderListActivity list = Robolectric.buildActivity(AiPaintOrderListActivity.class).setup().get();
        ActivityAiPaintOrderListBinding listBinding = ActivityAiPaintOrderListBinding.bind(content(list));
        await(() -> listBinding.rv.getAdapter() != null && listBinding.rv.getAdapter().getItemCount() == 1);
        listBinding.rv.measure(0, 0);
        // Measures and lays out the list at 1080 × 5000 so its first row exists as a child view to
        // click.
        listBinding.rv.layout(0, 0, 1080, 5000);
        listBinding.rv.getChildAt(0).performClick();
        // peek leaves the intent in place for getNextStartedActivity to take on the next line.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        AiPaintOrderDetailActivity detail = Robolectric.buildActivity(AiPaintOrderDetailActivity.class, open).setup().get();
        ActivityAiPaintOrderDetailBinding detailBinding = ActivityAiPaintOrderDetailBinding.bind(content(detail));
        assertEquals("是否上传参考图: 无", detailBinding.tvPlanName6.getText().toString());
        await(() -> detailBinding.rv.getAdapter() != null && detailBinding.rv.getAdapter().getItemCount() == 1);
        detailBinding.rv.measure(0, 0);
        detailBinding.rv.layout(0, 0, 1080, 5000);
        RecyclerView images = LayoutItemAiPaintDetailBinding.bind(detailBinding.rv.getChildAt(0)).rv;
        // The order's single detail row holds two images in its inner list.
        assertEquals(2, images.getAdapter().getItemCount());
        LayoutItemAiPaintDetailItemBinding image = LayoutItemAiPaintDetailItemBinding.bind(images.getChildAt(0));
        // Saving is tapped only after the image has loaded, as its label shows.
        await(() -> image.tvLoading.getText().toString().equals("图片加载成功"));
        image.tvPlanName1.performClick();
        // The folder is under the external cache dir when there is one, else under the internal
        // cache dir.
        File folder = new File(detail.getExternalCacheDir() != null ? detail.getExternalCacheDir() : detail.getCacheDir(), "/AR测量小助手/图片/");
        // Exactly one file with content must appear, so a second save or an empty file fails.
        await(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() > 0);
        await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        String shown = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The scanned path must not repeat the Downloads folder name twice in a row.
        assertFalse(shown, shown.contains(Environment.DIRECTORY_DOWNLOADS + File.separator + Environment.DIRECTORY_DOWNLOADS));
    }
}
