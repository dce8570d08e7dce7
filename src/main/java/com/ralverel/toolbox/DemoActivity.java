/*
 * Sets up an otherwise empty screen: a transparent immersive status bar over the toolbar, the
 * toolbar as action bar with a blank collapsing header, and back navigation.
 */
package com.ralverel.toolbox;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityDemoBinding;

public class DemoActivity extends BaseActivity<ActivityDemoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(binding.toolbar).statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        //生成toolbar
        setSupportActionBar(binding.toolbar);
        //设置标题
        binding.ctl.setTitle("");
        // Both are set to empty strings so the collapsing header shows no text.
        binding.ctl.setSubtitle("");
        //设置返回按钮
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }
}
