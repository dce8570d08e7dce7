/*
 * Checks two pieces of code shared across the app. WXPayEntryActivity's pay answer reaches an
 * EventBus subscriber through EventBusHelper once, even if the subscriber registered twice. The
 * font-size screen's permission card follows the WRITE_SETTINGS app-op as read again after the
 * settings page returns.
 */
package com.talvatra.mesure;

import static org.junit.Assert.assertEquals;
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
import java.util.List;

import event.EventBusHelper;
import event.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    /**
     * Subscribes on the main thread and keeps every message in order, so both the count and the
     * content can be checked.
     */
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
        // Built but not set up: only onResp is called, and finishing it needs no view.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        PayListener listener = new PayListener();
        EventBusHelper.register(listener);
        // The second register must not add a second delivery; the count of one below depends on
        // it.
        EventBusHelper.register(listener);
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Under Robolectric the test runs on the main thread, so the message is delivered during
        // this call and nothing needs to be idled.
        activity.onResp(failed);
        // Unregistered before the asserts so a failed assert does not leave the listener on the
        // shared bus.
        EventBusHelper.unregister(listener);

        assertEquals(1, listener.received.size());
        EventMessage<BaseResp> message = listener.received.get(0);
        assertEquals(5, message.getCode());
        assertEquals(5, message.getType());
        assertSame(failed, message.getPayload());
        // Code and type carry the same value, and payload and data hold the same response object,
        // the one passed to onResp.
        assertSame(failed, message.getData());
        assertTrue(activity.isFinishing());
    }

    /** WRITE_SETTINGS is asked for on its settings page; granted there, the permission card goes away. */
    @Test
    public void writeSettingsIsGrantedOnItsSettingsPage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // An errored mode means the permission is not granted, so the card must show.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        View card = activity.findViewById(com.ralverel.toolbox.R.id.qxCard);
        assertEquals(View.VISIBLE, card.getVisibility());

        activity.findViewById(com.ralverel.toolbox.R.id.qx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is cancelled, yet the card hides: the screen checks the app-op again
        // instead of trusting the result.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
    }
}
