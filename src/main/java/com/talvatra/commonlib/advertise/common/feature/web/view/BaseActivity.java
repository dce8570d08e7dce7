package com.talvatra.commonlib.advertise.common.feature.web.view;

import androidx.appcompat.app.AppCompatActivity;

import app.common.StatusBarUtils;

/**
 * Base of the ad layer's pages: content laid out under a transparent status bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The flag is passed straight to StatusBarUtils; the page then draws under the status bar.
     */
    public void initStatusBarStyle(boolean darkText) {
        StatusBarUtils.setFullScreenStatusBar(this, darkText);
    }

    /**
     * Height to offset top content by.
     */
    public int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight();
    }
}
