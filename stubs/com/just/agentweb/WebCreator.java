// Stand-in for AgentWeb (Justson/AgentWeb), which Maven Central does not serve: holds the WebView
// that AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
