package com.talvatra.mesure.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.commonlib.account.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.EventBusHelper;
import event.EventMessage;

/**
 * Entry point the WeChat SDK opens with a sign-in result; it hands the result on over the event bus
 * (code 2, read by HHBLoginActivity), then closes. The result is posted sticky: the login screen is
 * off the bus while WeChat is in front (stopped) and takes it when it registers again on resume.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_entry);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The intent that opened the activity carries the WeChat result. handleIntent reports it
		// to onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() on the newest result when this activity is reused rather
		// than created.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "onReq: " + baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.d(TAG, "onResp: " + baseResp);
		// Only sign-in results are passed on. Any other response just closes the screen.
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			EventBusHelper.getInstance().postSticky(new EventMessage<>(2, baseResp));
		}
		// The screen closes in every case, so the user returns to the screen that started sign-in.
		finish();
	}
}
