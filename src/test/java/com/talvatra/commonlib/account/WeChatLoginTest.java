package com.talvatra.commonlib.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;

import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.common.util.LoadingDialog;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.mesure.R;
import com.talvatra.mesure.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.BackendServer;
import stubserver.Ports;
import stubserver.WeChatApiServer;

import testsupport.MainLooper;

/**
 * WeChat login on the login screen: WeChat's sign-in answer comes back through WXEntryActivity, the
 * screen asks WeChat's API host (stand-in on 443), then logs in at the backend stand-in (port 80).
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private BackendServer backend;
    private WeChatApiServer weChat;
    private ActivityController<HHBLoginActivity> loginScreen;

    /**
     * Ports 80 and 443 are the ones the app's URLs name; another test run on this machine may hold them
     * a while. Not in @BeforeClass: a TLS server made there, before Robolectric puts Conscrypt first
     * among the security providers, has the app's handshakes reset.
     */
    @Before
    public void startServers() throws Exception {
        backend = BackendServer.startWhenPortFree(Files.createTempDirectory("backend"), 80);
        weChat = Ports.whenFree(() -> new WeChatApiServer(Files.createTempDirectory("wechat"), Paths.get("target/stand-in-tls/poetry.p12"), "stand-in", 443));
        weChat.start();
    }

    /**
     * The loading dialog is one static field: a later test class would dismiss this test's window. The
     * login screen is destroyed so that it leaves the event bus (static, kept across test classes).
     */
    @After
    public void stopServers() {
        LoadingDialog.dismissLoading();
        loginScreen.destroy();
        backend.stop();
        weChat.stop();
    }

    /** Opens the login screen, agrees to the terms and taps the WeChat button. */
    private HHBLoginActivity signInWithWeChat() {
        loginScreen = Robolectric.buildActivity(HHBLoginActivity.class).setup();
        HHBLoginActivity login = loginScreen.get();
        ((CheckBox) login.findViewById(R.id.protocol_check)).setChecked(true);
        login.findViewById(R.id.iv_login_wx).performClick();
        return login;
    }

    /** WeChat hands the app a sign-in code (what the WeChat app does after the user agrees). */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // A fresh WXEntryActivity is built for each answer, the way the platform launches it for
        // every callback from WeChat.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void weChatSignInIsRefusedUnlessAllowed() throws Exception {
        IModuleAccount account = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        // The account service keeps its token across tests, so it is cleared here. The later
        // non-empty check can then only pass if this sign-in set the token.
        account.clearToken();
        HHBLoginActivity login = signInWithWeChat();

        weChatAnswers("code-nobody-allowed");
        MainLooper.until(() -> MainLooper.latestToast() != null && MainLooper.latestToast().startsWith("获取微信信息失败"));
        assertEquals("", account.getUserToken());
        assertFalse(login.isFinishing());

        weChatAnswers(weChat.allowSignIn("微信用户", "union-1"));
        MainLooper.until(login::isFinishing);
        assertEquals("登陆成功", MainLooper.latestToast());
        // The backend files a WeChat user under "wx" plus the union id: union-1 becomes wxunion-1.
        assertNotNull(backend.store().user("wxunion-1"));
        assertFalse(account.getUserToken().isEmpty());
    }

    /** On a phone the login screen is stopped while WeChat is in front; WeChat's answer waits for it to come back. */
    @Test
    public void weChatAnswerReachesTheLoginScreenWhenItIsBackInFront() throws Exception {
        IModuleAccount account = CarDealerRouter.getInstance().getService(IModuleAccount.class);
        account.clearToken();
        HHBLoginActivity login = signInWithWeChat();
        // Pause then stop, as when WeChat comes to the front over the login screen.
        loginScreen.pause().stop();

        weChatAnswers(weChat.allowSignIn("微信用户", "union-2"));
        // The answer arrived while the screen was stopped. It takes effect only once the screen is
        // restarted and resumed.
        loginScreen.restart().resume();
        MainLooper.until(login::isFinishing);
        assertEquals("登陆成功", MainLooper.latestToast());
        assertFalse(account.getUserToken().isEmpty());
    }
}
