// Stand-in for AgentWeb (Justson/AgentWeb), which Maven Central does not serve: the chrome client
// type the app hands to AgentWeb; it is the platform's WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
