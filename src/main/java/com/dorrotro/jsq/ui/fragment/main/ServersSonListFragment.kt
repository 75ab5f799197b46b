/*
 * Shows a list of sub-servers passed in through the fragment arguments, sorted by their numeric
 * prower value, and lets the user tick entries. The arguments are read in onViewCreated into the
 * lazily built adapter. A tap on a row's checkbox or random-connection area flips that item's
 * isChecked flag, and whenever an item becomes checked a 完成 button is put on the toolbar. That
 * button gathers the checked items, stores them as JSON through CacheUtil and finishes the host
 * activity. The checked flags live on the list items themselves, so onDestroyView clears them.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.showRight
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.ServersSonResponse
import com.dorrotro.jsq.ui.adapter.ServersSonAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.dorrotro.jsq.app.net.GsonUtils

/**
 * 子服务器列表页面
 */
class ServersSonListFragment : BaseFragment(R.layout.fragment_son_servers) {

    private val requestViewModel: RequestViewModel by activityViewModels()

    /**
     * Created once per fragment instance and kept across view recreation, so the same adapter and
     * the item objects it holds outlive a destroyed view.
     */
    private val adapter by lazy {
        ServersSonAdapter(arrayListOf())
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onDestroyView() {

        // Resets the checked flag on every item the adapter holds before the view goes away, since
        // the flags are stored on mutable item objects rather than in the view.
        adapter.data.forEach {
            it.isChecked = false
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The title argument is required: the !! throws NullPointerException if it is absent
            // or null.
            val title = getString("title")!!
            //初始化标题和返回键
            requireView().findViewById<Toolbar>(R.id.toolbar).initBack(
                title,
                backIcon = R.drawable.selector_ic_back_white,
                bgColor = R.drawable.shape_bg_gradient_blue,
                onBack = { handleBack() }
            )

            val servers = getParcelableArrayList<ServersSonResponse>("servers_son_list")
            // Sorting is skipped for a null or single-element list; otherwise the list is sorted
            // in place, lowest prower first, before it is handed to the adapter.
            if (servers != null && servers.size > 1) {
                servers.sortWith(PowerComparator())
            }

            adapter.setList(servers)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // Pull-to-refresh loads nothing here and ends the refresh straight away.
            setOnRefreshListener {
                finishRefresh()
            }
        }

        requireView().findViewById<SwipeRecyclerView>(R.id.listServers).apply {
            setupRecyclerView(LinearLayoutManager(activity), this@ServersSonListFragment.adapter)

            // With no item animator, toggling a checkbox redraws the row without a change
            // animation.
            itemAnimator = null
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)

            when (view.id) {
                R.id.checkbox_server, R.id.layoutRandomConnection -> {
                    // The state before the tap decides both the new checked value and whether the
                    // toolbar button is shown.
                    val originSelectState = item.isChecked

                    adapter.setItemChecked(!originSelectState, position)

                    //设置右上角完成按键
                    if (!originSelectState) {
                        // Runs only when the item went from unchecked to checked. The button's
                        // action rereads all adapter items at tap time, so items unticked
                        // afterwards are left out of the saved list.
                        requireView().findViewById<Toolbar>(R.id.toolbar).showRight("完成") {
                            val list = arrayListOf<ServersSonResponse>()
                            adapter.data.forEach {
                                if (it.isChecked) {
                                    list.add(it)
                                }
                            }

                            // The checked subset, in adapter order, is serialized to JSON and
                            // saved before the activity closes.
                            CacheUtil.saveSelectServersList(GsonUtils.toJson(list))

                            fragmentActivity.finish()
                        }
                    }
                }
            }
        }

    }

    /**
     * Orders servers by prower parsed as an integer, ascending, so "9" sorts before "10", where
     * plain string order would put "10" first. A value that is not a valid integer makes parseInt
     * throw NumberFormatException during the sort.
     */
    class PowerComparator : Comparator<ServersSonResponse> {
        override fun compare(o1: ServersSonResponse, o2: ServersSonResponse): Int =
            compareValues(
                Integer.parseInt(o1.prower),
                Integer.parseInt(o2.prower)
            )
    }
}
