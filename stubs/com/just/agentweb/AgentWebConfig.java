/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls (CacheUtil.logout).
 */
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /**
     * Deletes the WebView's disk cache of this app: the HTTP cache folders that the system WebView
     * keeps under the app's cache directory (cache/WebView for current WebView builds,
     * cache/org.chromium.android_webview for older ones). Cookies and web storage are kept.
     */
    public static void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        deleteRecursively(new File(cacheDir, "WebView"));
        deleteRecursively(new File(cacheDir, "org.chromium.android_webview"));
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }
}
