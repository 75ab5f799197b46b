/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls. A created AgentWeb whose WebView has not loaded anything yet.
 */
package com.just.agentweb;

public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the WebView settings (JavaScript, DOM storage, wide viewport). */
    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    /** Loads the url into the WebView (a null or empty url loads nothing) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        return agentWeb.go(url);
    }
}
