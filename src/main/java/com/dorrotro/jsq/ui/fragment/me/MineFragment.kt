/*
 * Shows the signed-in account's name, expiry date, remaining traffic and membership badge, and
 * wires each row of the screen to an action. Account data arrives two ways: loadData draws from
 * the cached user info or, when none is cached, posts an AccountRefreshEvent. onViewCreated also
 * redraws on every value of the shared view model's state. Clicks push a new fragment over the
 * current one, open a web view, or write to the shared view model. Every handler and redraw uses
 * requireView, so all of them depend on the view already existing.
 */
package com.dorrotro.jsq.ui.fragment.me

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.base.ui.BaseLazyFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.utils.ActionScheme
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.util.CacheUtil
import unnamed.AccountRefreshEvent
import unnamed.FragmentNavigator
import unnamed.MemberState
import unnamed.ToastUtil
import unnamed.UserInfo
import unnamed.VpnController

class MineFragment : BaseLazyFragment(R.layout.fragment_me) {
    /**
     * activityViewModels scopes this to the host activity, so progress, isRunning and state are
     * the same instance other fragments of that activity see.
     */
    private val viewModel by activityViewModels<RequestViewModel>()
    private var vpnController: VpnController? = null

    private fun initClick() {
        requireView().findViewById<ConstraintLayout>(R.id.rl_goPurchase).setBlockingOnClickListener{
            // No purchase screen is opened here; the click only sets the shared progress value to
            // 1.
            viewModel.progress.value = 1
        }
        requireView().findViewById<LinearLayout>(R.id.ll_userInfo).setBlockingOnClickListener {
            val fragment: BaseFragment = AccountCenterFragment.newInstance()
            // The fragment on screen at click time becomes the host: the new fragment is linked to
            // it through setChildFragment and then added on top of it in fragment_container.
            val hostFragment = FragmentNavigator.currentFragment(this)
            fragment.setChildFragment(hostFragment)
            FragmentNavigator.addFragment(fragmentActivity, R.id.fragment_container, fragment, hostFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_invite).setBlockingOnClickListener {
            val fragment: BaseFragment = ShareFriendsFragment.newInstance()
            val hostFragment = FragmentNavigator.currentFragment(this)
            fragment.setChildFragment(hostFragment)
            FragmentNavigator.addFragment(fragmentActivity, R.id.fragment_container, fragment, hostFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_contact_customer).setBlockingOnClickListener {
            ActionScheme.open(fragmentActivity, ActionScheme.getIntent(fragmentActivity, "suwa://common/webView").apply {
                // If no base info is cached, serviceUrl is null and the extra is put as null.
                putExtra("url", CacheUtil.getBaseInfo()?.serviceUrl)
                putExtra("title", "联系客服")
            })
        }

        requireView().findViewById<LinearLayout>(R.id.ll_setting).setBlockingOnClickListener {
            // Settings stay locked until disconnected
            if(viewModel.isRunning.value != VpnController.CONNECTED){
                vpnController?.setPaused(true)
                val fragment: BaseFragment = SettingsFragment.newInstance()
                val hostFragment = FragmentNavigator.currentFragment(this)
                fragment.setChildFragment(hostFragment)
                FragmentNavigator.addFragment(fragmentActivity, R.id.fragment_container, fragment, hostFragment)
            } else {
                // The toast asks the user to disconnect before changing settings.
                ToastUtil.showToast("请断开连接后再修改设置")
            }
        }
    }

    private fun updateAccountInfo(info: UserInfo?) {
        // A null info gives an empty name and expiry. Traffic falls back to a placeholder word
        // when it is null or empty, so "" renders as the label followed by that word.
        requireView().findViewById<AppCompatTextView>(R.id.textAccountName).text = info?.account.orEmpty()
        requireView().findViewById<AppCompatTextView>(R.id.textExpirationDate).text = "到期时间：${info?.expirationDate.orEmpty()}"
        requireView().findViewById<AppCompatTextView>(R.id.textUnusedTraffic).text = "剩余流量：${info?.unusedTraffic.orEmpty().ifEmpty { "无" }}"
        // The badge comes from MemberState.isExpired(), not from info. Expired shows the member
        // icon with a buy prompt; otherwise it shows member02 with a renew prompt.
        if (MemberState.isExpired()) {
            requireView().findViewById<AppCompatImageView>(R.id.imageMembershipVip).setImageResource(R.drawable.member)
            requireView().findViewById<AppCompatTextView>(R.id.textMemberShipStatus).text = "会员已到期"
            requireView().findViewById<AppCompatTextView>(R.id.textGoPurchase).text = "立即购买"
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.imageMembershipVip).setImageResource(R.drawable.member02)
            requireView().findViewById<AppCompatTextView>(R.id.textMemberShipStatus).text = "您已开通速蛙会员"
            requireView().findViewById<AppCompatTextView>(R.id.textGoPurchase).text = "立即续费"
        }
    }

    override fun initImmersionBar() {
        // The toolbar is passed as the title bar so the layout makes room for the transparent
        // status bar, which uses light text.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClick()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // updateAccountInfo's requireView calls only run while a view exists.
        viewModel.state.observe(viewLifecycleOwner){
            updateAccountInfo(it)
        }
    }

    override fun loadData() {
        // With nothing cached, nothing is drawn here; the fields keep their layout text until the
        // observed state delivers info.
        if (CacheUtil.getUserInfo() == null){
            EventBus.getDefault().post(AccountRefreshEvent(true))
        } else {
            updateAccountInfo(CacheUtil.getUserInfo())
        }
    }

}
