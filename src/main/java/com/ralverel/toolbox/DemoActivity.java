package com.ralverel.toolbox;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityDemoBinding;

/**
 * Template screen. Title and subtitle are blank, and only the status bar, toolbar and back
 * navigation are set up.
 */
public class DemoActivity extends BaseActivity<ActivityDemoBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.v3(this)
                .i3(binding.toolbar).L2(android.R.color.transparent)
                .z1(R.color.md_theme_background).Y2(getResources().getConfiguration().uiMode != 33)
                .L1(getResources().getConfiguration().uiMode != 33).f1();
        //生成toolbar
        setSupportActionBar(binding.toolbar);
        //设置标题
        binding.ctl.setTitle("");
        // The subtitle stays empty like the title, so the collapsing bar shows no text.
        binding.ctl.setSubtitle("");
        //设置返回按钮
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }
}
