/*
 * Receives WeChat Pay results. onCreate and onNewIntent hand the incoming intent to the WeChat
 * API, which calls back onReq or onResp on this activity. onResp turns a pay response into an
 * EventBus message, code 6 for errCode 0 and 5 otherwise, then closes the activity whatever the
 * response type. The activity registers on the event bus in onCreate and unregisters in onDestroy,
 * and its one subscriber method has an empty body.
 */
package com.talvatra.mesure.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.commonlib.pay.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.EventBusHelper;
import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
	private static final String TAG = "WXPayEntryActivity";


	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		// Registration relies on the @Subscribe method below; the unregister call in onDestroy
		// balances it.
		EventBusHelper.getInstance().register(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The API parses the intent and calls onReq or onResp with this activity as handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxLoginCallBack(EventMessage eventMessage) {

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent returning the newest intent when the activity is reused.
		setIntent(intent);
		// api is set in onCreate, which runs before any onNewIntent call.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "onReq: " + baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.d(TAG, "onResp: " + baseResp);
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// event code 6: payment succeeded, 5: payment failed
			if (baseResp.errCode == 0) {
				EventBusHelper.getInstance().post(new EventMessage<>(6, baseResp));
			} else {
				EventBusHelper.getInstance().post(new EventMessage<>(5, baseResp));
			}
		}
		// finish runs after every response, pay or not, so the activity never stays open after a
		// callback.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume: ");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop: ");
	}
}
