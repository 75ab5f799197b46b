/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls. A WebChromeClient that keeps AgentWeb's progress indicator moving, also when the
 * app replaces AgentWeb's own client with a subclass of this one.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        AgentWeb agentWeb = AgentWeb.forWebView(view);
        if (agentWeb != null) {
            agentWeb.onProgressChanged(newProgress);
        }
    }
}
