/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls. Gives access to the WebView that AgentWeb created.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
