/*
 * Shows the url from the intent's "url" extra in an AgentWeb view. The toolbar title starts from
 * the "title" extra and is replaced by any non-empty title the page reports. The toolbar back and
 * the system back both step through web history and finish when none is left. AgentWeb's web
 * lifecycle follows onPause, onResume and onDestroy.
 */
package com.dorrotro.jsq.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.jalvetia.android.common.base.showToast
import com.jalvetia.android.common.base.ui.BaseActivity
import com.jalvetia.android.common.internal.Logger
import com.dorrotro.jsq.R
import com.dorrotro.jsq.app.ext.hideKeyboard
import com.dorrotro.jsq.app.ext.initBack

@Suppress("DEPRECATION")
class WebActivity : BaseActivity(R.layout.activity_webview) {

    private var agentWeb: AgentWeb? = null

    // Opened from the payment flow: report success back to the caller
    private fun checkLaunchFrom(launchFrom: String) {
        if (launchFrom == "pay") {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes "", which never matches "pay". The OK result is set at creation,
        // so the caller receives it however the page is left.
        checkLaunchFrom(intent.getStringExtra("launchFrom") ?: "")
        // ImmersionBar pads the toolbar under the transparent status bar, and keyboardEnable
        // adjusts the layout when the keyboard opens.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .keyboardEnable(true).init()
        // An empty or missing url shows a toast and calls finish().
        val mWebUrl = intent.getStringExtra("url") ?: ""
        var mWebTitle: String = intent.getStringExtra("title") ?: ""
        if (mWebUrl.isEmpty()) {
            showToast(this, getString(R.string.url_can_not_empty))
            finish()
        }
        Logger.e("---------------mWebUrl = $mWebUrl")
        // The web view fills webcontent, uses a colored progress indicator and shows
        // agentweb_error_page when the main frame fails to load.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<LinearLayout>(R.id.webcontent), LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(ContextCompat.getColor(this,R.color.color_3EADFF), 2)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .createAgentWeb()
            .ready()
            .go(mWebUrl)
        // A title reported by the page replaces mWebTitle, and the toolbar's title, only when it
        // is non-empty. A blank title keeps the one from the intent.
        agentWeb?.webCreator?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (!TextUtils.isEmpty(title)) {
                    mWebTitle = title.toString()
                    findViewById<TextView>(R.id.toolbarTitle)?.text = mWebTitle
                }
                super.onReceivedTitle(view, title)
            }
        }
        // initBack gets mWebTitle as it is at this point. Later page titles update the TextView
        // directly. back() returns false when there is no history left, and the activity then
        // finishes.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.run {
            this.initBack(
                titleStr = mWebTitle,
                onBack = {
                    //隐藏键盘
                    this@WebActivity.hideKeyboard()
                    agentWeb?.run {
                        if (!back()) {
                            finish()
                        }
                    }
                }
            )
        }

        // This handles the system back. If agentWeb is null, for example after onDestroy, a back
        // press does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                agentWeb?.run {
                    if (webCreator.webView.canGoBack()) {
                        webCreator.webView.goBack()
                    } else {
                        this@WebActivity.finish()
                    }
                }
            }
        })
    }

    /**
     * Nulling agentWeb after destroying it makes later ?. calls skip the destroyed instance.
     */
    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb = null
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
