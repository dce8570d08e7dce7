/*
 * Shows a WebViewFragment for the URL in the "web_url" extra inside frame_root, whose top padding
 * equals the status-bar height.
 */
package com.talvatra.commonlib.advertise.common.feature.web.view;

import android.os.Bundle;

import com.talvatra.commonlib.advertise.R;

public class WebViewActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openad_activity_web_view);
        initStatusBarStyle(false);
        findViewById(R.id.frame_root).setPadding(0, getStatusBarHeight(), 0, 0);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and a second add would duplicate it.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .add(
                        R.id.frame_root,
                        WebViewFragment.getInstance(getIntent().getStringExtra("web_url")),
                        "WebViewFragment"
                )
                .commitAllowingStateLoss();
    }
}
