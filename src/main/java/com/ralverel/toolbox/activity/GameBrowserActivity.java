/*
 * Shows the page named by the 网址 intent extra in a full-screen AgentWeb view. A loading dialog
 * stays up until the page reports full progress. Opening other pages is disallowed, and back
 * closes the activity instead of stepping through page history.
 */
package com.ralverel.toolbox.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityGameBrowserBinding;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
   
    private AgentWeb mAgentWeb;
    
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // This sets full screen on ImmersionBar's config before applying it with init.
        immersionBar.fullScreen(true);
        immersionBar.init();
        LoadingDialog.showLoading(this);
        // Fills the root with a match-parent web view. The transparent indicator hides the
        // built-in progress bar, leaving the loading dialog as the only progress shown.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
            .setWebChromeClient(mWebChromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .createAgentWeb()
            .ready()
            .go(getIntent().getStringExtra("网址"));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // The user agent is set to the platform default after go has already started the load.
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }
    
    private WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The dialog is dismissed only when progress reaches 100; any exception from
            // dismissing is printed and ignored.
            if (newProgress == 100){
                try {
                    com.talvatra.lib.common.util.LoadingDialog.dismissLoading();
                } catch (Exception e){e.printStackTrace();}
            }
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    
    
    @Override
    public void onBackPressed() {
        // Finishes the activity directly, so the web view never goes back through its history.
        this.finish();
    }
}
