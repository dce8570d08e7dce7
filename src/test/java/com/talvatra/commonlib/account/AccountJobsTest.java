/*
 * Drives the account module's screens and its IModuleAccount service under Robolectric against a
 * local BackendServer, whose store the tests read and seed directly. The server starts once for
 * the class; each test takes the service from the router. The helpers either sign a number in
 * straight through the store and hand its token to the app, or bind the invite screen's views.
 * MainLooper.until waits for network answers to reach the main looper. Every login screen a test
 * opens is recorded so it can be destroyed afterwards.
 */
package com.talvatra.commonlib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvatra.commonlib.account.databinding.ActivityInviteCodeBinding;
import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ConsumeEnergyPointReqVO;
import com.talvatra.mesure.R;
import com.xw.repo.XEditText;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import testsupport.MainLooper;

/**
 * The account jobs through the app as App starts them, against the backend stand-in on port 80
 * (the app's host names point at this machine: pom.xml argLine).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static BackendServer server;
    private IModuleAccount account;
    private final List<ActivityController<HHBLoginActivity>> loginScreens = new ArrayList<>();

    /** Port 80 is the one the app's URLs name; another test run on this machine may hold it a while. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The store's data lives under a fresh temporary directory, so each run starts with no
        // users.
        server = BackendServer.startWhenPortFree(Files.createTempDirectory("backend"), 80);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Before
    public void setUp() {
        account = CarDealerRouter.getInstance().getService(IModuleAccount.class);
    }

    /** A login screen left on the event bus (static, kept across test classes) answers a later class's WeChat sign-in. */
    @After
    public void destroyLoginScreens() {
        loginScreens.forEach(ActivityController::destroy);
    }

    private HHBLoginActivity loginScreen() {
        // setup moves the activity through create, start and resume; the controller is kept so
        // destroyLoginScreens can end it.
        loginScreens.add(Robolectric.buildActivity(HHBLoginActivity.class).setup());
        return loginScreens.get(loginScreens.size() - 1).get();
    }

    /** Signs a number in through the server itself and hands its token to the app. */
    private JsonObject signIn(String telephone) {
        // This skips the SMS screen by issuing a code and logging in on the server; the "Bearer "
        // form is what userByAuthorization later matches against the app's token.
        String token = server.store().login(telephone, server.store().issueSmsCode(telephone));
        account.setUserToken("Bearer " + token);
        // Later tests read energyPoint and filledInviteCode from this object after the server
        // changes them, so they rely on it being the store's live record.
        return server.store().user(telephone);
    }

    private static ActivityInviteCodeBinding inviteScreen(Activity activity) {
        // The first child of the content frame is the root of the layout the activity inflated,
        // which is what the binding needs.
        return ActivityInviteCodeBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void smsLoginOnTheLoginScreenStoresTheTokenThatLaterRequestsCarryAndListsTheNumberNextTime() throws Exception {
        HHBLoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.et_username)).setText("13900000001");
        ((CheckBox) login.findViewById(R.id.protocol_check)).setChecked(true);
        login.findViewById(R.id.m_iv_identity).performClick();
        // Tapping the identity button makes the app request a code, and the wait ends once the
        // server has stored one for this number.
        MainLooper.until(() -> server.store().smsCode("13900000001") != null);

        String code = server.store().smsCode("13900000001");
        EditText codeField = login.findViewById(R.id.et_code);
        // This picks a code that cannot match the issued one: an issued "000000" gets "111111",
        // any other gets "000000".
        codeField.setText("000000".equals(code) ? "111111" : "000000");
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login_layout).performClick();
        // A wrong code must show a toast and leave the screen open.
        MainLooper.until(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(login.isFinishing());

        codeField.setText(code);
        login.findViewById(R.id.btn_login_layout).performClick();
        MainLooper.until(login::isFinishing);
        JsonObject user = server.store().user("13900000001");
        // The token the app stored after login must authorize on the server as this same user.
        assertEquals(user, server.store().userByAuthorization(account.getUserToken()));
        ActivityInviteCodeBinding binding = inviteScreen(Robolectric.buildActivity(InviteCodeActivity.class).setup().get());
        // The invite screen shows the user's own code only after an authorized fetch, so this
        // checks that later requests carry the token.
        MainLooper.until(() -> user.get("myInviteCode").getAsString().equals(binding.tvMyCode.getText().toString()));

        HHBLoginActivity again = loginScreen();
        // Idling the looper lets the new screen fill in the last number used.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13900000001", ((XEditText) again.findViewById(R.id.et_username)).getTrimmedString());
    }

    @Test
    public void unauthorizedAnswerClearsTokenAndShowsLogoutDialog() throws Exception {
        // No user has this token, so the server refuses the invite screen's request.
        account.setUserToken("Bearer expired");
        ActivityController<InviteCodeActivity> first = Robolectric.buildActivity(InviteCodeActivity.class).setup();
        FragmentActivity activity = first.get();
        MainLooper.until(() -> activity.getSupportFragmentManager().findFragmentByTag("logout") != null);
        // The refusal clears the stored token to an empty string.
        assertEquals("", account.getUserToken());

        first.pause().stop().destroy();
        // A second screen with the same bad token must show its own logout dialog, so the first
        // dialog does not block the next one.
        account.setUserToken("Bearer expired");
        FragmentActivity next = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        MainLooper.until(() -> next.getSupportFragmentManager().findFragmentByTag("logout") != null);
    }

    @Test
    public void submittingAnInviteCodeRecordsIt() throws Exception {
        String inviterCode = signIn("13900000002").get("myInviteCode").getAsString();
        // The second signIn replaces the token, so the invite screen below acts as the invitee.
        JsonObject invitee = signIn("13900000003");
        ActivityInviteCodeBinding binding = inviteScreen(Robolectric.buildActivity(InviteCodeActivity.class).setup().get());
        MainLooper.until(() -> invitee.get("myInviteCode").getAsString().equals(binding.tvMyCode.getText().toString()));
        binding.textInputEditText.setText(inviterCode);
        binding.button2.performClick();
        // The toast text means "invite code filled in successfully".
        MainLooper.until(() -> "邀请码填写成功".equals(MainLooper.latestToast()));
        // The server must have stored the inviter's code on the invitee's record.
        assertEquals(inviterCode, invitee.get("filledInviteCode").getAsString());
    }

    @Test
    public void requirementBannerAndSpendingRefusedWithoutPointsThenChargedAfterAGrant() throws Exception {
        JsonObject user = signIn("13900000004");
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> charged = new ArrayList<>();
        ConsumeEnergyPointReqVO wallpaper = new ConsumeEnergyPointReqVO("2");

        View banner = new View(activity);
        TextView bannerText = new TextView(activity);
        // The banner text means "usage requirement: each use costs 5 energy".
        account.getFunctionRequire(banner, bannerText, wallpaper, null);
        MainLooper.until(() -> bannerText.getText().length() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("使用要求:每次消耗5能量", bannerText.getText().toString());

        // The new user has no points, so the charge is refused with an "insufficient energy" toast
        // and the callback is never called.
        account.consumeEnergyPoint(activity, wallpaper, (result, message) -> charged.add(result));
        MainLooper.until(() -> MainLooper.latestToast() != null);
        assertTrue(MainLooper.latestToast().contains("能量不足"));
        assertTrue(charged.isEmpty());

        // Granting exactly 5 points means one charge leaves 0, which the last assertion checks.
        server.store().addEnergyPoint(user, 5);
        account.consumeEnergyPoint(activity, wallpaper, (result, message) -> charged.add(result));
        MainLooper.until(() -> !charged.isEmpty());
        assertNotNull(charged.get(0));
        assertEquals(0, user.get("energyPoint").getAsInt());
    }

    @Test
    public void routeOpensItsActivity() {
        assertTrue(account instanceof ModuleAccountImpl);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route path must resolve to InviteCodeActivity; idling the looper lets the posted
        // start run before it is read.
        CarDealerRouter.getInstance().routeNative(activity, "/home/path/InviteCodeActivity", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
