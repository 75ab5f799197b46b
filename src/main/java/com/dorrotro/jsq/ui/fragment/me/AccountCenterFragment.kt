/*
 * Shows the current user's account details from the cached user info and opens the password page
 * from its row. onViewCreated sets up the toolbar and the password row, then calls updateUserInfo.
 * updateUserInfo fills the text views from CacheUtil and MemberState. Because it rereads the cache
 * on each call and is public, it can be called again to refresh the page while the view exists.
 */
package com.dorrotro.jsq.ui.fragment.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.ui.fragment.login.AccountPasswordFragment
import unnamed.FragmentNavigator
import unnamed.MemberState

/**
 * 用户中心
 */
class AccountCenterFragment : BaseFragment(R.layout.fragment_account_center) {

    companion object {
        /**
         * Returns a fresh fragment with no arguments; everything shown comes from the cache, not
         * from a bundle.
         */
        fun newInstance(): AccountCenterFragment {
            return AccountCenterFragment()
        }
    }

    private val requestViewModel: RequestViewModel by activityViewModels()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.mine_user_center)
        //初始化标题和返回键
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack(title, onBack = { handleBack() })

        //账户密码
        requireView().findViewById<LinearLayout>(R.id.ll_password).setBlockingOnClickListener {
            // A new password page is built on each click, so nothing is reused from an earlier
            // one.
            val accountPasswordFragment = AccountPasswordFragment.createInstance()
            // The same host page is passed to the new page, as the page to return to, and is
            // hidden beneath it when it is added over fragment_container.
            val hostFragment = FragmentNavigator.currentFragment(this)

            accountPasswordFragment.setChildFragment(hostFragment)
            FragmentNavigator.addFragment(fragmentActivity, R.id.fragment_container, accountPasswordFragment, hostFragment)
        }

        updateUserInfo()
    }

    /**
     * Must run while the view exists, because each lookup uses requireView, which throws
     * IllegalStateException otherwise.
     */
    @SuppressLint("SetTextI18n")
    fun updateUserInfo() {
        // Null when no user is cached, and each field then falls back. The total-traffic template
        // still appends GB, so a null value shows "nullGB" and "50" shows "50GB". Used and unused
        // traffic show 无 when null or empty, so "" shows 无 while "5" shows 5.
        val userInfo = CacheUtil.getCurrentUserInfo()

        //用户名
        requireView().findViewById<TextView>(R.id.tv_userName)?.text = userInfo?.userName
        //手机号
        requireView().findViewById<AppCompatTextView>(R.id.tv_mobile).text = userInfo?.mobile
        //用户类型
        if (MemberState.isExpired()) {
            // The label depends only on MemberState.isExpired, not on the cached user: expired
            // shows 会员已到期, otherwise 普通会员.
            requireView().findViewById<AppCompatTextView>(R.id.tv_vip_status).text = "会员已到期"
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_vip_status).text = "普通会员"
        }
        //到期时间
        requireView().findViewById<AppCompatTextView>(R.id.tv_time).text = userInfo?.expirationDate

        //总流量
        requireView().findViewById<TextView>(R.id.allTrafficValue)?.text = "${userInfo?.allTraffic}GB"
        //已使用流量
        requireView().findViewById<TextView>(R.id.usedTrafficValue)?.text = userInfo?.usedTraffic.run { if (!isNullOrEmpty()) this else "无" }
        //剩余流量
        requireView().findViewById<TextView>(R.id.unusedTrafficValue)?.text = userInfo?.unusedTraffic.run { if (!isNullOrEmpty()) this else "无" }
    }

    /**
     * Only delegates to the base class; unlike the server list page, no item state is cleared
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
