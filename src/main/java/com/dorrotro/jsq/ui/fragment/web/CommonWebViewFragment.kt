/*
 * Shows a web page inside a fragment with AgentWeb, taking the URL and toolbar title from the
 * arguments "webUrl" and "webTitle". onViewCreated reads those arguments, wires the toolbar's back
 * action, builds AgentWeb into the webcontent container and loads the URL, then registers a system
 * back handler. Both back paths step back through the WebView history and finish the host activity
 * once no history remains. The pause, resume and destroy callbacks are passed to AgentWeb's web
 * lifecycle so the WebView follows the fragment.
 */
package com.dorrotro.jsq.ui.fragment.web

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.jalvetia.android.common.base.ui.BaseFragment
import com.dorrotro.jsq.R
import com.dorrotro.jsq.app.ext.initBack

class CommonWebViewFragment : BaseFragment(R.layout.activity_webview) {

    var url: String? = ""
    var title: String? = ""
    var agentWeb: AgentWeb? = null

    override fun initImmersionBar() {
        // view is null until the fragment's view exists, and then null is passed as the title bar.
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(false)//状态栏字体为亮色，不写默认为亮色
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            url = getString("webUrl")
            title = getString("webTitle")
        }
        view.findViewById<Toolbar>(R.id.toolbar)?.run {
            // If arguments exist but hold no webTitle, title becomes null and this throws.
            initBack(this@CommonWebViewFragment.title!!) {
                // agentWeb is only assigned further down, but this lambda runs on a click after
                // setup. If it is still null, the click does nothing.
                agentWeb?.run {
                    if (webCreator.webView.canGoBack()) {
                        webCreator.webView.goBack()// 返回前一个页面
                    } else {
                        fragmentActivity.finish()
                    }
                }
            }
        }
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById(R.id.webcontent), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
            .useDefaultIndicator(ContextCompat.getColor(appContext, R.color.color_3EADFF), 2)//设置进度条颜色与高度，-1为默认值，高度为2，单位为dp。
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
            .createAgentWeb()
            .ready()
            .go(url)

        // Tying the callback to viewLifecycleOwner removes it with the view. Because it is created
        // enabled, it takes every back press while the view exists.
        fragmentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                agentWeb?.run {
                    if (webCreator.webView.canGoBack()) {
                        webCreator.webView.goBack()// 返回前一个页面
                    } else {
                        fragmentActivity.finish()
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
