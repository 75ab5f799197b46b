/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here: only the members
 * this app calls (WebActivity, CommonWebViewFragment, WelcomeActivity). It builds a real
 * android.webkit.WebView inside the given parent, with a thin progress bar on top and an optional
 * main-frame error page that reloads when tapped.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public final class AgentWeb {

    /** Which AgentWeb owns a WebView, so a WebChromeClient set later by the app still drives the indicator. */
    private static final Map<WebView, AgentWeb> OWNERS = new WeakHashMap<>();

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final IndicatorView indicator;
    private final int errorLayoutId;
    private final int reloadViewId;
    private View errorView;
    private boolean mainFrameFailed;
    private boolean ready;
    private boolean destroyed;

    private final WebCreator webCreator = new WebCreator() {
        @Override
        public WebView getWebView() {
            return webView;
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            if (!destroyed) {
                webView.onResume();
            }
        }

        @Override
        public void onPause() {
            if (!destroyed) {
                webView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            destroy();
        }
    };

    private AgentWeb(CommonBuilder builder) {
        AgentBuilder root = builder.root;
        this.activity = root.activity;
        this.errorLayoutId = builder.errorLayoutId;
        this.reloadViewId = builder.reloadViewId;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (root.indicatorHeightDp > 0) {
            indicator = new IndicatorView(activity, root.indicatorColor);
            int height = Math.max(1, Math.round(root.indicatorHeightDp
                    * activity.getResources().getDisplayMetrics().density));
            frame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }
        webView.setWebViewClient(new MainFrameClient());
        webView.setWebChromeClient(new WebChromeClient());
        OWNERS.put(webView, this);

        if (root.layoutParams != null) {
            root.parent.addView(frame, root.layoutParams);
        } else {
            root.parent.addView(frame);
        }
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("fragment " + fragment + " is not attached to an activity");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Steps back through the WebView history. Returns false when there is no earlier page, so the
     * caller can close the screen instead.
     */
    public boolean back() {
        if (!destroyed && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    static AgentWeb forWebView(WebView view) {
        return view == null ? null : OWNERS.get(view);
    }

    void ready() {
        if (ready) {
            return;
        }
        ready = true;
        // Turns on only these five settings, while the library's default settings object also
        // configures caching and zoom.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty() && !destroyed) {
            webView.loadUrl(url);
        }
        return this;
    }

    void onProgressChanged(int newProgress) {
        if (indicator != null) {
            indicator.setProgress(newProgress);
        }
    }

    private void showErrorPage() {
        // With no error layout set, nothing is shown on a main-frame failure, whereas the library
        // falls back to its own built-in error page.
        if (errorLayoutId == 0 || destroyed) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutId, frame, false);
            View reload = reloadViewId == -1 ? null : errorView.findViewById(reloadViewId);
            if (reload == null) {
                reload = errorView;
            }
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    private void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        OWNERS.remove(webView);
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) {
            parent.removeView(frame);
        }
        frame.removeView(webView);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /** Loads pages in place, opens non-web schemes in other apps and shows the error page for main-frame failures. */
    private final class MainFrameClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return openOutside(request.getUrl());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return url != null && openOutside(Uri.parse(url));
        }

        private boolean openOutside(Uri uri) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                return false;
            }
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                case "about":
                case "data":
                case "file":
                case "javascript":
                    return false;
                default:
                    try {
                        Intent intent = "intent".equalsIgnoreCase(scheme)
                                ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                                : new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException | java.net.URISyntaxException
                            | SecurityException ignored) {
                        // No app handles it: the page stays where it is.
                    }
                    return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mainFrameFailed = false;
            onProgressChanged(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mainFrameFailed) {
                hideErrorPage();
            }
            onProgressChanged(100);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Not passed to super: its default forwards main-frame errors to the deprecated overload.
            if (request.isForMainFrame()) {
                mainFrameFailed = true;
                showErrorPage();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (failingUrl != null && failingUrl.equals(view.getUrl())) {
                mainFrameFailed = true;
                showErrorPage();
            }
        }
    }

    /** First step: the activity the WebView lives in. */
    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        int indicatorHeightDp;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            if (parent == null) {
                throw new NullPointerException("AgentWeb parent view can not be null");
            }
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    /** Second step: the progress bar drawn over the top edge of the page. */
    public static final class IndicatorBuilder {
        private final AgentBuilder root;

        IndicatorBuilder(AgentBuilder root) {
            this.root = root;
        }

        /**
         * @param color    progress bar colour
         * @param heightDp bar height in dp; 0 or less hides the bar
         */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            root.indicatorColor = color;
            root.indicatorHeightDp = heightDp;
            return new CommonBuilder(root);
        }
    }

    /** Last step: error page, then creation. */
    public static final class CommonBuilder {
        final AgentBuilder root;
        int errorLayoutId;
        int reloadViewId = -1;

        CommonBuilder(AgentBuilder root) {
            this.root = root;
        }

        /**
         * @param layoutId     layout shown over the page when the main frame fails to load
         * @param reloadViewId view in that layout that reloads the page; -1 makes the whole layout reload
         */
        public CommonBuilder setMainFrameErrorView(int layoutId, int reloadViewId) {
            this.errorLayoutId = layoutId;
            this.reloadViewId = reloadViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
