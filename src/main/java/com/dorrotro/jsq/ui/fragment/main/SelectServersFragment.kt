/*
 * Shows the server areas the user can pick from, with a synthetic random entry always placed
 * first. On view creation the area list comes from CacheUtil when the cached server version
 * matches the VPN library version; otherwise it is downloaded through RequestViewModel, and
 * pull-to-refresh always downloads again. Tapping a row's child views either opens a sublist
 * screen in ServersActivity or publishes a selection to the shared servers LiveData. The fragment
 * observes that same LiveData and leaves the screen once a non-null value is published.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.isNotEmptyList
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.ServersListResponse
import com.dorrotro.jsq.data.bean.ServersSonResponse
import com.dorrotro.jsq.ui.activity.ServersActivity
import com.dorrotro.jsq.ui.adapter.ServersAllListAdapter
import com.dorrotro.jsq.vpn.util.CacheVpnLibUtils
import kotlinx.android.synthetic.main.fragment_select_servers.*
import com.dorrotro.jsq.app.net.GsonUtils
import unnamed.ToastUtil

class SelectServersFragment :
    BaseFragment(R.layout.fragment_select_servers) {
    /**
     * Scoped to the host activity, so the servers value set here is seen by the other fragments of
     * that activity.
     */
    private val requestViewModel: RequestViewModel by activityViewModels()

    private val serversListAdapter by lazy {
        // Starts empty and is filled by setList from either the cache or a download.
        ServersAllListAdapter(arrayListOf())
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
            .keyboardEnable(true).titleBar(toolbar).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.initBack("选择线路", onBack = { handleBack() })


        // The header takes adapter positions before the items, which is why click handlers
        // subtract headerCount.
        val headerView =
            LayoutInflater.from(activity).inflate(R.layout.view_servers_level_one_title, null)
        listViewAll.setupRecyclerView(
            LinearLayoutManager(activity), serversListAdapter
        )
        listViewAll.itemAnimator = null
        listViewAll.addHeaderView(headerView)


        // Refreshing skips the cache version check and downloads directly.
        refreshLayout.setOnRefreshListener { downloadServersJson() }
        imgSearch.setBlockingOnClickListener {
            ServersActivity.start(fragmentActivity, ServersSearchFragment::class.java)
            handleBack()
        }

        requestViewModel.servers.observe(viewLifecycleOwner) { servers ->
            onServersChanged(servers)
        }

        serversListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onServerItemChildClick(adapter, view, position)
        }

        loadCachedServers()
    }

    /**
     * Any non-null list closes the screen, including the empty list published for the random
     * entry; null does not.
     */
    private fun onServersChanged(list: ArrayList<ServersSonResponse>?) {
        if (list != null) {
            handleBack()
        }
    }

    private fun onServerItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        when (view.id) {
            R.id.imageNextLevel -> {
                // Adapter positions include header rows, so with one header, position 1 maps to
                // item 0, the random entry.
                val serversItem =
                    serversListAdapter.getItem(position - listViewAll.headerCount)

                // The random entry clears the saved selection and publishes null, which the
                // observer ignores, so this branch goes back itself.
                if (serversItem.areaname == "全国随机") {
                    CacheUtil.removeSelectServersList()
                    requestViewModel.servers.value = null
                    handleBack()
                    return
                }

                val son = serversItem.son

                // Only a non-empty sublist opens the sublist screen, passed with the area name
                // under the keys title and servers_son_list.
                if (isNotEmptyList(son)) {
                    // The chosen sub-servers are saved there, and home reads them back.
                    ServersActivity.start(fragmentActivity, ServersSonListFragment::class.java, bundleOf("title" to serversItem.areaname, "servers_son_list" to son))
                    handleBack()
                } else {
                    // With no sublist, the user gets a toast and the screen stays open.
                    ToastUtil.showToast(getString(R.string.text_no_lines))
                    return
                }
            }

            R.id.layoutRandomConnection -> {
                val serversItem =
                    serversListAdapter.getItem(position - listViewAll.headerCount)

                if (serversItem.areaname == "全国随机") {
                    CacheUtil.removeSelectServersList()
                    // Publishes an empty list rather than null, so observers can tell the random
                    // option was chosen. This screen's own observer then goes back.
                    requestViewModel.servers.value = arrayListOf()
                    return
                }

                val son = serversItem.son

                if (isNotEmptyList(son)) {
                    // The chosen sublist is cached as JSON before being published, so it is
                    // already stored when observers run; this screen's own observer goes back.
                    CacheUtil.saveSelectServersList(GsonUtils.toJson(son))
                    requestViewModel.servers.value = son
                } else {
                    ToastUtil.showToast(getString(R.string.text_no_lines))
                    return
                }
            }
        }
    }

    /**
     * The cache is used only when server_ver equals the library version as a string. A missing
     * version info fails this test, and an empty cache also falls back to downloading.
     */
    fun loadCachedServers() {
        val versionInfoResponse = CacheUtil.getVersionInfo()

        if (versionInfoResponse?.server_ver == CacheVpnLibUtils.getLibVersion().toString()) {
            val cachedServers = CacheUtil.getCachedServers()
            if (cachedServers.isNotEmpty()) {
                serversListAdapter.setList(addRandomServerOption(cachedServers))
            } else {
                downloadServersJson()
            }
        } else {
            downloadServersJson()
        }
    }

    /**
     * Changes the given list in place by inserting the random entry at index 0, then returns that
     * same list.
     */
    private fun addRandomServerOption(
        list: ArrayList<ServersListResponse>
    ): ArrayList<ServersListResponse> {
        val randomOption = ServersListResponse()
        randomOption.areaname = "全国随机"
        list.add(0, randomOption)
        return list
    }

    /**
     * The first callback receives the downloaded areas. The second and third callbacks are handled
     * the same way: they end the refresh as failed and show a retry dialog whose confirm button
     * calls this method again.
     */
    private fun downloadServersJson() {
        requestViewModel.downloadServers(appContext, {
            serversListAdapter.setList(addRandomServerOption(it))
            // Ends the spinner and then marks that no more data will follow, so the layout does
            // not try to load further pages.
            refreshLayout.finishRefresh()
            refreshLayout.finishRefreshWithNoMoreData()
        }, {
            refreshLayout.finishRefresh(false)
            showMessageDialog(
                message = "数据下载失败，点击“确定”重试", positiveAction = { downloadServersJson() }
            )
        }, {
            refreshLayout.finishRefresh(false)
            showMessageDialog(
                message = "数据下载失败，点击“确定”重试", positiveAction = { downloadServersJson() }
            )
        })
    }
}
