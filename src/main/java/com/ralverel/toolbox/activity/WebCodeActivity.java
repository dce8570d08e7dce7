/*
 * Lets the user type a web address and shows the raw text that a GET request to it returns.
 * initActivity sets up the transparent status bar, the toolbar and the titles, then wires the
 * input field's end icon. On a tap it checks the field, adds an https scheme when none is given,
 * shows a loading dialog and sends the request with the device's default web user agent. Both
 * callback paths close the dialog, and only a successful response is written into the text view.
 */
package com.ralverel.toolbox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityWebCodeBinding;

import es.dmoral.toasty.Toasty;

import okhttp3.Call;

import http.GetRequestBuilder;
import http.HttpRequestBuilder;
import callback.StringResponseCallback;

public class WebCodeActivity extends BaseActivity<ActivityWebCodeBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // 状态栏
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        // ToolBar
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle("网页获源");
        binding.ctl.setSubtitle("获取指定网页的源码");

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        binding.textInputLayout.setEndIconOnClickListener(v -> {

            if(TextUtils.isEmpty(binding.textInputEditText.getText())){
                Toasty.error(context, "输入不能为空", 0, true).show();
            }else{
                // The dialog opens before the request is built, so each callback below has to
                // dismiss it.
                LoadingDialog.showLoading(context);
                String url = String.valueOf(binding.textInputEditText.getText());
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https://" + url;
                }
                HttpRequestBuilder request = new GetRequestBuilder();
                request.url = url;
                ((GetRequestBuilder) request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context)))
                        .build()
                        .execute(new StringResponseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On failure the dialog closes and the text view keeps its
                                // previous content.
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LoadingDialog.dismissLoading();
                                try {
                                    // This animates the layout change caused by the new text. Any
                                    // exception here is only printed, and the dialog is already
                                    // closed by then.
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                    binding.text.setText(response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

        });

    }

}
