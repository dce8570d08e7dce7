// Stand-in for AgentWeb (Justson/AgentWeb), which Maven Central does not serve: the WebViewClient
// AgentWeb installs. Web pages (http, https, about, data, file, javascript) open inside the WebView;
// a link to another app (any other scheme, e.g. intent:// or weixin://) is opened through the system
// or refused, as the OpenOtherPageWays setting says.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final Activity activity;
    private final OpenOtherPageWays openOtherPageWays;

    DefaultWebClient(Activity activity, OpenOtherPageWays openOtherPageWays) {
        this.activity = activity;
        this.openOtherPageWays = openOtherPageWays;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(request.getUrl());
    }

    private boolean handle(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
                return false;
            default:
                break;
        }
        if (openOtherPageWays == OpenOtherPageWays.DERECT) {
            openOtherApp(uri);
        } else if (openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage(uri.toString())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> openOtherApp(uri))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return true;
    }

    private void openOtherApp(Uri uri) {
        try {
            Intent intent = "intent".equals(uri.getScheme())
                    ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | java.net.URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
