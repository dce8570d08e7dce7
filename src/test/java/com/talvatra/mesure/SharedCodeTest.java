package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.os.Looper;

import com.ralverel.toolbox.activity.FontSizeActivity;
import com.talvatra.commonlib.account.UserHistory;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetHideFunctionResVO;
import com.talvatra.commonlib.account.bean.UserInfoModel;
import com.talvatra.mesure.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    public static class PayListener {
        final List<EventMessage<BaseResp>> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPay(EventMessage<BaseResp> message) {
            received.add(message);
        }
    }

    /** The WeChat pay result posted through getInstance().post reaches a static-register subscriber once, as code and type. */
    @Test
    public void payResultReachesSubscriberOfTheOtherName() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        PayListener listener = new PayListener();
        EventBusHelper.register(listener);
        EventBusHelper.register(listener);
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(failed);
        EventBusHelper.unregister(listener);

        assertEquals(1, listener.received.size());
        EventMessage<BaseResp> message = listener.received.get(0);
        assertEquals(5, message.getCode());
        assertEquals(5, message.getType());
        assertSame(failed, message.getPayload());
        assertSame(failed, message.getData());
        assertTrue(activity.isFinishing());
    }

    /** The login history keeps one entry per user; signing in again replaces the phone number. */
    @Test
    public void loginHistoryKeepsOneEntryPerUser() {
        UserHistory.addHistory("13800000001", "u1");
        UserHistory.addHistory("13800000002", "u2");
        UserHistory.addHistory("13800000009", "u1");

        List<UserInfoModel> history = UserHistory.getHistory(RuntimeEnvironment.getApplication());
        assertEquals(2, history.size());
        for (UserInfoModel model : history) {
            if ("u1".equals(model.getUserId())) {
                assertTrue(model.getUserInfo().contains("13800000009"));
            }
        }
    }

    /** The home grid lists the measuring tools; a hide list arriving as event 7 takes the named one out. */
    @Test
    public void homeGridFollowsTheServerHideList() {
        Activity main = StartProgram.start();
        List<String> texts = StartProgram.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.contains("指南针"));
        assertTrue(texts.contains("测量距离"));

        ConfigCache.INSTANCE.setHideFunctions(Collections.singletonList(new GetHideFunctionResVO("指南针")));
        try {
            EventBusHelper.getInstance().post(new EventMessage<>(7));
            shadowOf(Looper.getMainLooper()).idle();
            texts = StartProgram.visibleTexts(main.getWindow().getDecorView());
            assertFalse(texts.contains("指南针"));
            assertTrue(texts.contains("测量距离"));
        } finally {
            ConfigCache.INSTANCE.setHideFunctions(null);
        }
    }

    /** WRITE_SETTINGS is asked for on its settings page; granted there, the permission card goes away. */
    @Test
    public void writeSettingsIsGrantedOnItsSettingsPage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        View card = activity.findViewById(com.ralverel.toolbox.R.id.qxCard);
        assertEquals(View.VISIBLE, card.getVisibility());

        activity.findViewById(com.ralverel.toolbox.R.id.qx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
    }
}
