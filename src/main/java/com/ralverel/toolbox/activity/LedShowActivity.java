/*
 * Shows a full-screen scrolling text view set up from intent extras for content, text color, size,
 * speed and background color, using fixed defaults when an extra is absent.
 */
package com.ralverel.toolbox.activity;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityLedShowBinding;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // With no "nr" extra the content passed here is null.
        binding.mv.setContent(getIntent().getStringExtra("nr"));
        binding.mv.setTextColor(getIntent().getIntExtra("wzys", 0xffffffff));
        binding.mv.setTextSize(getIntent().getIntExtra("dx", 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra("sd", 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra("bjys", 0xff000000));
    }
}
