/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls. Forwards the host's lifecycle to the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    /** Resumes the WebView (WebView.onResume). */
    void onResume();

    /** Pauses the WebView (WebView.onPause). */
    void onPause();

    /** Stops loading, detaches the WebView from its parent and destroys it. */
    void onDestroy();
}
