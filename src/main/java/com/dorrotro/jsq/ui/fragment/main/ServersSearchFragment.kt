/*
 * Lets the user search servers by area name, check the ones they want, and save that choice. On
 * view creation, loadServers fills the allServers pool, either from the cache or by starting a
 * download. Each text change calls filterServers, which rebuilds searchResults from that pool,
 * sorts it with IdComparator and hands it to the adapter. Tapping a row toggles its checked state
 * and shows a "完成" button. That button saves the checked rows as JSON, publishes them through the
 * activity-scoped view model and finishes the activity.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.showRight
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.data.bean.ServersListResponse
import com.dorrotro.jsq.data.bean.ServersSonResponse
import com.dorrotro.jsq.ui.adapter.ServersSonAdapter
import kotlinx.android.synthetic.main.fragment_search_servers.*
import com.dorrotro.jsq.app.net.GsonUtils

class ServersSearchFragment : BaseFragment(R.layout.fragment_search_servers) {
    /**
     * Scoped to the host activity, so the servers value set when "完成" is pressed is shared with
     * everything else using that activity's RequestViewModel.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    /**
     * Flat pool of every group's son entries; filterServers reads only this list, so a search made
     * before it is filled matches nothing.
     */
    private val allServers = mutableListOf<ServersSonResponse>()
    /**
     * Reused across searches and passed directly to adapter.setList.
     */
    private val searchResults = mutableListOf<ServersSonResponse>()
    /**
     * Replaced by the cached list in loadServers; the download path clears and refills it instead.
     */
    private var serversList = mutableListOf<ServersListResponse>()
    private val adapter by lazy { ServersSonAdapter(arrayListOf()) }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(toolbar)
            .init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.apply {
            initBack(
                titleStr = "搜索线路"
            ) {
                handleBack()
            }
        }

        textCancel.setBlockingOnClickListener {
            handleBack()
        }

        // Loading starts before the list and watcher exist; with an empty cache the servers arrive
        // later, through the download callback.
        loadServers()

        serversSearchResultList.apply {
            setupRecyclerView(
                LinearLayoutManager(activity),
                this@ServersSearchFragment.adapter
            )
            // Turns off item animations, so toggling a checkbox redraws the row in place.
            itemAnimator = null
        }

        textSearchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An empty field only swaps the visible views; the adapter keeps its last results,
            // hidden.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    filterServers(s.toString())
                } else {
                    // 如果文本为空，隐藏搜索结果
                    serversSearchResultList.isVisible = false
                    layoutSearchResultEmpty.isVisible = true
                }
            }
        })

        adapter.apply {
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(view, position)
            }
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        val item = adapter.getItem(position)
        when (view.id) {
            R.id.checkbox_server, R.id.layoutRandomConnection -> {
                // The new state is the inverse of the row's current checked flag.
                val beSelected = !item.isChecked
                adapter.setItemChecked(beSelected, position)

                if (beSelected) {
                    // Shown only when a row becomes checked; unchecking leaves the button in
                    // place. The action reads the adapter when it is pressed, so it collects the
                    // checked rows among the current search results.
                    toolbar.showRight(
                        "完成",
                        onRightBtn = {
                            val checkedServers = arrayListOf<ServersSonResponse>()

                            adapter.data.forEach {
                                if (it.isChecked) {
                                    checkedServers.add(it)
                                }
                            }

                            CacheUtil.saveSelectServersList(GsonUtils.toJson(checkedServers))
                            viewModel.servers.value = checkedServers
                            fragmentActivity.finish()
                        }
                    )
                }
            }
        }
    }


    /**
     * 下载线路列表
     * */
    private fun downloadServersJson() {
        // Failure and error both open the same dialog, and confirming starts another download. On
        // success serversList is replaced with the downloaded groups, whose servers are searched.
        viewModel.downloadServers(
            appContext,
            downLoadSuccess = {
                serversList.clear()
                serversList.addAll(it)
                allServers.addAll(it.flatMap { group -> group.son.orEmpty() })
            },
            downLoadError = {
                showMessageDialog(
                    message = "数据下载失败，点击“确定”重试",
                    positiveAction = {
                        downloadServersJson()
                    }
                )
            },
            error = {
                showMessageDialog(
                    message = "数据下载失败，点击“确定”重试",
                    positiveAction = {
                        downloadServersJson()
                    }
                )
            }
        )
    }

    /**
     * 过滤搜索结果
     * */
    private fun filterServers(keyword: String) {
        // Cleared first so that matches from the previous keyword do not carry over.
        searchResults.clear()

        // A keyword with spaces is treated as several keywords, and a server matches if its
        // areaname contains any of them; for example, "HK JP" matches both "HK 01" and "JP 02".
        allServers.forEach { server ->
            // 关键词中含有空白时按多个关键词处理
            if (keyword.contains(" ") || keyword.contains("\\s")) {
                // 使用正则表达式拆分关键词
                val splitKeywords = Regex("\\s+").split(keyword)
                // Regex split of " HK" yields "" and "HK", so empty pieces are skipped; an empty
                // piece would match every areaname.
                splitKeywords.forEach { singleKeyword ->
                    if (singleKeyword.isNotEmpty() && server.areaname.contains(singleKeyword)) {
                        // Guards against adding the same server twice when several pieces match
                        // its areaname.
                        if (!searchResults.contains(server)) {
                            searchResults.add(server)
                        }
                    }
                }
            } else {
                // 如果只有一个关键词，直接进行过滤
                if (server.areaname.contains(keyword)) {
                    // This is a plain, case-sensitive substring match on areaname.
                    searchResults.add(server)
                }
            }
        }

        if (searchResults.isNotEmpty()) {
            if (searchResults.size > 1) {
                searchResults.sortWith(IdComparator())
            }

            serversSearchResultList.isVisible = true
            // The adapter receives the searchResults list itself, which the next search clears and
            // refills.
            adapter.setList(searchResults)
            // isInvisible hides the empty-state layout but keeps its space in the layout, unlike
            // the isVisible = false used for the list.
            layoutSearchResultEmpty.isInvisible = true
        } else {
            serversSearchResultList.isVisible = false
            layoutSearchResultEmpty.isVisible = true
        }
    }

    /**
     * 加载线路列表
     * */
    private fun loadServers() {
        serversList = CacheUtil.getCachedServers()
        if (serversList.isNotEmpty()) {
            // Clearing first prevents duplicate entries in the pool if loading runs again.
            allServers.clear()
            serversList.forEach {
                // Groups with a null son list contribute nothing.
                allServers.addAll(it.son.orEmpty())
            }
        } else {
            downloadServersJson()
        }
    }
}
