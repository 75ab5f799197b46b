/*
 * Runs the home screen that starts and stops the tunnel and shows the chosen servers, node, apps
 * and protocol. The activity-scoped RequestViewModel holds the shared state: isRunning carries the
 * VpnController state, connected mirrors CONNECTED, and selected and servers drive labels through
 * observers. A connect tap first shows the connecting state, then downloads the config through the
 * view model and passes the file to the controller. The controller reports back through
 * onVpnStateChanged.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.internal.visibleOrGone
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.dialog.ShowVpnPop
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.MarqueeText
import com.dorrotro.jsq.app.view.ProgressWheel
import com.dorrotro.jsq.ui.fragment.me.SpecifyAppFragment
import com.noober.background.view.BLRadioButton
import unnamed.FragmentNavigator
import unnamed.ProvinceAbbreviation
import unnamed.VpnController

/**
 * 首页：连接/断开，线路、节点、分应用和协议选择
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

    /**
     * Scoped to the activity, so the connection state and node choice outlive this view and are
     * shared with the activity's other fragments.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    /**
     * Kept with the fragment, not its view, so the tunnel survives the page leaving the screen.
     */
    private val vpnController by lazy { VpnController(::onVpnStateChanged) }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The blocking listener drops a second tap within half a second, so a double tap cannot
        // push the same page twice.
        view.findViewById<ConstraintLayout>(R.id.rl_node).setBlockingOnClickListener { open(SelectServersFragment()) }
        view.findViewById<AppCompatImageView>(R.id.ivNode).setBlockingOnClickListener {
            // The node list's pick goes into the shared selected value, and the selected observer
            // below then rewrites the marquee.
            open(NodesListFragment.newInstance().apply { onItemClickListener = { viewModel.selected.value = it } })
        }
        view.findViewById<AppCompatTextView>(R.id.tvAppName).setBlockingOnClickListener { open(SpecifyAppFragment.create()) }
        view.findViewById<AppCompatTextView>(R.id.tvVpnMode).setBlockingOnClickListener { chooseVpnMode() }
        view.findViewById<View>(R.id.connectLayout).setBlockingOnClickListener { toggleConnection() }
        view.findViewById<AppCompatImageView>(R.id.homeAnnounceTopClose).setBlockingOnClickListener {
            view.findViewById<View>(R.id.homeAnnounceTopLayout).visibleOrGone(false)
        }

        // Both observers are tied to the view lifecycle, so they stop with the view while
        // vpnController, held by the fragment, keeps running.
        viewModel.servers.observe(viewLifecycleOwner) { showServers() }
        viewModel.selected.observe(viewLifecycleOwner) {
            view.findViewById<MarqueeText>(R.id.tv_message).text = "当前节点：${it.name.orEmpty()}"
        }
        // A recreated view starts from the stored state rather than a default; a value never set
        // counts as disconnected.
        showVpnState(viewModel.isRunning.value ?: VpnController.DISCONNECTED)
    }

    override fun onResume() {
        super.onResume()
        // The server and app choices are made on other pages, and in other activities.
        showServers()
        requireView().findViewById<AppCompatTextView>(R.id.tvAppName).text =
            if (CacheUtil.isBtnSelectApp()) "指定应用" else "全部应用"
    }

    /**
     * Pushes [fragment] over the main tabs; back returns to them.
     */
    private fun open(fragment: BaseFragment) {
        val hostFragment = FragmentNavigator.currentFragment(this)
        fragment.setChildFragment(hostFragment)
        FragmentNavigator.addFragment(fragmentActivity, R.id.fragment_container, fragment, hostFragment)
    }

    /**
     * No chosen server means a random one.
     */
    private fun showServers() {
        val view = view ?: return
        val servers = CacheUtil.getSelectServersList()
        // With areanames "A X" and "B Y" the full label reads "A X、B Y", while the short label is
        // built from "A", the text before the first space of the first server only.
        view.findViewById<AppCompatTextView>(R.id.textSelectedServerFull).text =
            if (servers.isEmpty()) "全国随机" else servers.joinToString("、") { it.areaname }
        view.findViewById<AppCompatTextView>(R.id.textProvinceAbbreviation).text =
            if (servers.isEmpty()) "随" else ProvinceAbbreviation.abbreviate(servers[0].areaname.substringBefore(" "))
    }

    private fun chooseVpnMode() {
        val modeView = requireView().findViewById<AppCompatTextView>(R.id.tvVpnMode)
        ShowVpnPop(requireContext()).apply {
            setContentView(createPopupById(R.layout.view_vpn_protocol))
            tcpRadio = findViewById<BLRadioButton>(R.id.checkedBtTCP)
            udpRadio = findViewById<BLRadioButton>(R.id.checkedBtUDP)
            autoRadio = findViewById<BLRadioButton>(R.id.checkedBtAuto)
            // The current label picks the checked button; any text other than TCP or UDP,
            // including one never set, checks Auto.
            when (modeView.text) {
                "TCP" -> tcpRadio
                "UDP" -> udpRadio
                else -> autoRadio
            }.isChecked = true
            listOf(R.id.layoutImplTCP, R.id.layoutImplUDP, R.id.layoutImplAuto).forEach { findViewById<View>(it).setOnClickListener(this) }
            // The chosen mode is written only to the label, which is also what the next opening of
            // the popup reads back.
            setOnRadioButtonCheckedListener { modeView.text = it }
            showPopupWindow()
        }
    }

    /**
     * Connecting downloads the config first; a failed download leaves the VPN off.
     */
    private fun toggleConnection() {
        // A tap while CONNECTING does nothing; any other state that is not CONNECTED, null
        // included, starts a connection.
        when (viewModel.isRunning.value) {
            VpnController.CONNECTED -> vpnController.disconnect()
            VpnController.CONNECTING -> Unit
            else -> {
                // Only the labels switch to connecting here; isRunning keeps its value until the
                // controller reports.
                showVpnState(VpnController.CONNECTING)
                viewModel.downloadConfigJson(appContext, { task -> vpnController.connect(task.file()) }, {
                    // On failure the labels go back to whatever isRunning still holds, since this
                    // attempt never changed it.
                    showVpnState(viewModel.isRunning.value ?: VpnController.DISCONNECTED)
                    showMessageDialog(message = getString(R.string.text_config_download_failed))
                })
            }
        }
    }

    /**
     * Both shared values are set before the labels so other observers see the new state; the
     * dialog is skipped once the fragment is detached, as the controller outlives the view.
     */
    private fun onVpnStateChanged(state: Int, message: String?) {
        viewModel.isRunning.value = state
        viewModel.connected.value = state == VpnController.CONNECTED
        showVpnState(state)
        if (message != null && isAdded) {
            showMessageDialog(message = message)
        }
    }

    private fun showVpnState(state: Int) {
        val view = view ?: return
        // The wheel shows only while connecting; any other state removes it from the layout.
        view.findViewById<ProgressWheel>(R.id.pw_connect).visibleOrGone(state == VpnController.CONNECTING)
        view.findViewById<AppCompatTextView>(R.id.textMessageContent).text = when (state) {
            VpnController.CONNECTED -> "已连接"
            VpnController.CONNECTING -> "连接中"
            else -> "未连接"
        }
    }
}
