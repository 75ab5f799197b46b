/*
 * Drives the settings screen: it sets up the toolbar back action, reads each switch's initial
 * state from CacheUtil and writes every toggle straight back to it. It also opens the specify-apps
 * and avoid-interrupt screens through FragmentNavigator and asks for confirmation before logging
 * out. The view is wired in onViewCreated, and the connection observer is registered later in
 * onActivityCreated, so the specify-apps hint is refreshed once when the view is built and again
 * on each connection-state emission. The logout itself is not performed here: confirming only
 * posts a LogoutEvent on the default EventBus for subscribers to handle.
 */
package com.dorrotro.jsq.ui.fragment.me

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.DialogInfo
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.base.ui.CorpDialogFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.ConfigItemView
import com.dorrotro.jsq.app.view.SwitchButton
import com.dorrotro.jsq.data.bean.LogoutEvent

import unnamed.FragmentNavigator

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    /**
     * Scoped to the host activity through activityViewModels, so this fragment observes the same
     * RequestViewModel instance as other fragments in that activity.
     */
    private val viewModel by activityViewModels<RequestViewModel>()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed and
        // requireView in the callback always has a view to use.
        viewModel.connected.observe(viewLifecycleOwner) { connected ->
            onConnectedChanged(connected)
        }
    }

    private fun onConnectedChanged(connected: Boolean) {
        // The emitted value is ignored; the hint depends only on the cached flag, so a connection
        // change just triggers a re-read of it.
        updateSpecifyAppsHint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack(getString(R.string.mine_setting),
            onBack = { handleBack() })
        // The network-lock item receives the host activity before initClickListeners sets its
        // switch state and listener.
        requireView().findViewById<ConfigItemView>(R.id.menuNetworkLock).setContext(fragmentActivity)
        updateSpecifyAppsHint()

        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<ConfigItemView>(R.id.menuAutomaticReconnection).run {
            // The stored value is applied before the listener is attached, so the listener only
            // handles changes made after the screen is set up.
            setSwitchChecked(CacheUtil.isAutoReconnecting())
            setOnSwitchChangeListener { button, checked ->
                setAutoReconnect(button, checked)
            }
        }
        requireView().findViewById<ConfigItemView>(R.id.menuNetworkLock).run {
            setSwitchChecked(CacheUtil.isNetworkLock())
            setOnSwitchChangeListener { button, checked ->
                setNetworkLock(button, checked)
            }
        }
        requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setBlockingOnClickListener {
            val fragment = SpecifyAppFragment.create()
            // The same current fragment is handed to the new screen and to addFragment; the
            // avoid-interrupt entry below follows the identical sequence.
            val childFragment = FragmentNavigator.currentFragment(this@SettingsFragment)
            fragment.setChildFragment(childFragment)
            FragmentNavigator.addFragment(
                fragmentActivity, R.id.fragment_container,
                fragment,
                childFragment
            )
        }
        requireView().findViewById<ConfigItemView>(R.id.menuAvoidInterrupt).setBlockingOnClickListener {
            val fragment = AvoidInterruptFragment.newInstance()
            val childFragment = FragmentNavigator.currentFragment(this@SettingsFragment)
            fragment.setChildFragment(childFragment)
            FragmentNavigator.addFragment(
                fragmentActivity, R.id.fragment_container,
                fragment,
                childFragment
            )
        }
        requireView().findViewById<MaterialButton>(R.id.btnExit).setBlockingOnClickListener {
            val leftBtnStr: String = getString(R.string.btn_ok)
            val rightBtnStr: String = getString(R.string.btn_cancel)
            // The OK label is passed as positive and Cancel as negative, so OK is the choice that
            // confirms the logout.
            val dialogInfo = DialogInfo(title = "温馨提示", message = "确定退出登录？", positive = leftBtnStr,
                negative = rightBtnStr)
            val fragment = CorpDialogFragment.newInstance(dialogInfo).apply {
                // Only the positive button has an action here, and it posts LogoutEvent(true, 1)
                // for whatever subscriber handles the logout.
                positiveAction = {
                    EventBus.getDefault().post(LogoutEvent(true, 1))
                }
            }
            FragmentNavigator.showFragmentDialog(this@SettingsFragment, fragment)
        }
    }

    private fun updateSpecifyAppsHint() {
        // For example, a true flag shows "开启" in colorBlue, and a false flag shows "关闭" in
        // colorDarkGray.
        if (CacheUtil.isBtnSelectApp()) {
            requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setConfigItemHint("开启")
            requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setConfigItemHintTextColor(
                ContextCompat.getColor(appContext,
                    R.color.colorBlue))
        } else {
            requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setConfigItemHint("关闭")
            requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setConfigItemHintTextColor(
                ContextCompat.getColor(appContext,
                    R.color.colorDarkGray))
        }
    }

    private fun setAutoReconnect(button: SwitchButton, checked: Boolean) {
        // The value is persisted immediately on each toggle, with no confirmation step.
        CacheUtil.setAutoReconnecting(checked)
    }

    private fun setNetworkLock(button: SwitchButton, checked: Boolean) {
        CacheUtil.setNetworkLock(checked)
    }

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
