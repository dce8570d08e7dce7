/*
 * Opens the URL from an intent extra in an AgentWeb WebView that fills the layout's root view, and
 * shows a title from another extra in the header. System back moves through the page history
 * before closing the screen, while the header's back icon closes it at once.
 */
package com.talvatra.lib.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import com.just.agentweb.WebChromeClient;

public class GameBrowserActivity extends AppCompatActivity {

  public WebChromeClient webChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      // The header always shows the extra's text, not the page title passed in, and it is set
      // again each time a page reports a title.
      super.onReceivedTitle(view, title);
      ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("标题"));

    }
  };

  public AgentWeb agentWeb;

  @Override
  public void onBackPressed() {
    // Walks back through WebView history first and finishes only when there is none left.
    if (agentWeb.getWebCreator().getWebView().canGoBack()) {
      agentWeb.getWebCreator().getWebView().goBack();
    } else {
      finish();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_browser);
    // -1 by -1 layout params fill the parent; the loading indicator is drawn in a transparent
    // color.
    agentWeb = AgentWeb.with(this)
        //传入AgentWeb的父控件。
        .setAgentWebParent(findViewById(R.id.root),
            new LinearLayout.LayoutParams(-1, -1))
        .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
        .setWebChromeClient(webChromeClient)
        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
        .createAgentWeb()
        .ready()
        .go(getIntent().getStringExtra("网址"));
    agentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    // Replaces the user agent with the platform default after the load call has already been
    // issued.
    agentWeb.getWebCreator().getWebView().getSettings()
        .setUserAgentString(WebSettings.getDefaultUserAgent(this));
    // Unlike system back, this icon closes the screen without stepping through history.
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
