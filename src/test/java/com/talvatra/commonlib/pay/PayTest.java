/*
 * Tests the buy screens end to end against a local backend that holds users, plans and settings.
 * Each test logs a fresh phone number in through the store and hands the token to the account
 * service before building a screen. It then waits for the plans to load and feeds a WeChat pay
 * answer into a separately built WXPayEntryActivity. Finally it checks both the screen and the
 * backend's record of the user. All four tests share one backend per class, so a test that changes
 * a served setting puts it back before it ends.
 */
package com.talvatra.commonlib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.mesure.R;
import com.talvatra.mesure.activity.MainActivity;
import com.talvatra.mesure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import stubserver.BackendServer;

import testsupport.MainLooper;

/** Buying VIP and energy points: the plans come from the backend stand-in, WeChat's pay answer comes back through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * One server for the whole class; each test uses its own phone number, so one test's login,
     * VIP flag or points never show up in another.
     */
    private static BackendServer backend;

    /** Port 80 is the one the app's URLs name; another test run on this machine may hold it a while. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.startWhenPortFree(Files.createTempDirectory("backend"), 80);
    }

    /** The loading dialog is one static field: a later test class would dismiss this test's window. */
    @After
    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void plansComeFromTheBackendAndAnUnpaidAnswerShowsTheFailureAndVipStaysOff() throws Exception {
        // Issuing an SMS code and logging in with it at once gives the token without any screen.
        String token = backend.store().login("13800005678", backend.store().issueSmsCode("13800005678"));
        // Set before the activity is built, so the screen's first backend calls already belong to
        // this user.
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        RecyclerView plans = buy.findViewById(R.id.rv_home);
        // Plans arrive asynchronously after setup, and the adapter can still be null, so the check
        // guards both before reading the count.
        MainLooper.until(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);

        PayResp unpaid = new PayResp();
        unpaid.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // The answer goes to a fresh WXPayEntryActivity, not to the buy screen; the buy screen
        // only learns of it through what that activity passes on.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(unpaid);
        // Runs the main-thread work that the answer started, so the banner already holds its new
        // text when it is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView banner = buy.findViewById(R.id.tv_mcv_top);
        assertTrue(banner.getText().toString().startsWith("支付失败"));
        JsonObject user = backend.store().user("13800005678");
        // A cancelled payment changes nothing on the backend: the user read back from the store is
        // still not VIP.
        assertFalse(user.get("isVip").getAsBoolean());
    }

    @Test
    public void energyPlansAndOtherWaysComeFromTheBackendAndAnUnpaidAnswerShowsTheFailure() throws Exception {
        String token = backend.store().login("13800005677", backend.store().issueSmsCode("13800005677"));
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);
        BuyEnergyPointActivity buy = Robolectric.buildActivity(BuyEnergyPointActivity.class).setup().get();
        RecyclerView plans = buy.findViewById(R.id.rv_home);
        TextView tips = buy.findViewById(R.id.tv_tips_add);
        // The plan list and the tips line come in separately, so the wait covers both, exactly two
        // plans and the tips prefix, before the full text is compared.
        MainLooper.until(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2
                && tips.getText().toString().startsWith("其他获取能量的途径有"));
        // The count after the arrow is the reward the backend reports for a watched video; this
        // class never sets it.
        assertEquals("其他获取能量的途径有:观看激励视频->0点", tips.getText().toString());

        PayResp unpaid = new PayResp();
        unpaid.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(unpaid);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("支付失败: 用户取消", ((TextView) buy.findViewById(R.id.tv_mcv_top)).getText().toString());
        // The energy-point balance stays at zero after the cancelled answer.
        assertEquals(0, backend.store().user("13800005677").get("energyPoint").getAsInt());
    }

    /** The operator withdraws the shown plan before the user buys it: the backend refuses its code and the screen says so. */
    @Test
    public void aPlanNoLongerServedIsRefused() throws Exception {
        String token = backend.store().login("13800005676", backend.store().issueSmsCode("13800005676"));
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        RecyclerView plans = buy.findViewById(R.id.rv_home);
        MainLooper.until(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        // This is the live JSON the backend serves, not a copy read back, so editing it changes
        // what the next request sees while the screen still shows the old code.
        JsonObject shown = backend.store().setting("vipPlans").get(0).getAsJsonObject();
        shown.addProperty("planCode", 3);
        try {
            // The purchase sends the code the screen loaded; the backend now serves only 3, so it
            // refuses the order and the screen reports it in a toast.
            buy.findViewById(R.id.button_buy).performClick();
            MainLooper.until(() -> "获取支付预制信息失败".equals(MainLooper.latestToast()));
        } finally {
            // Restored in finally even if the toast never comes, because the other tests in this
            // class read the same plan list.
            shown.addProperty("planCode", 1);
        }
    }

    /** Paid = WeChat's answer says so and its payment notice reached the backend (the test's own calls). */
    @Test
    public void paidAnswerThanksAndTheSettingTabShowsVipOnReturn() throws Exception {
        String token = backend.store().login("13800005679", backend.store().issueSmsCode("13800005679"));
        CarDealerRouter.getInstance().getService(IModuleAccount.class).setUserToken(token);
        // The controller is kept, not just the activity, so the test can pause and resume this
        // same instance later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.area_setting).performClick();
        // The settings tab exists only after its area is clicked; its fragment is found by the tag
        // built from TAB_SETTING.
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_SETTING).requireView();
        TextView name = tab.findViewById(R.id.layout_item_promote_user).findViewById(R.id.tv_title);
        TextView vip = tab.findViewById(R.id.layout_item_promote_vip).findViewById(R.id.tv_title_count);
        // The user's name loads from the backend and ends in the phone number's last four digits;
        // the VIP label is read only once that load is done.
        MainLooper.until(() -> "用户5679".contentEquals(name.getText()));
        assertEquals("", vip.getText().toString());

        // Paused first so that the resume at the end makes the tab read the user again.
        main.pause();
        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // Marked VIP on the backend before the paid answer arrives, so the refreshed tab finds the
        // new state.
        backend.store().setVip(backend.store().user("13800005679"), true);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("恭喜您,购买成功,感谢您的支持!", ((TextView) buy.findViewById(R.id.tv_mcv_top)).getText().toString());

        main.resume();
        // After the resume the tab fetches the user again and the VIP label changes from empty to
        // the VIP text.
        MainLooper.until(() -> "VIP".contentEquals(vip.getText()));
    }
}
