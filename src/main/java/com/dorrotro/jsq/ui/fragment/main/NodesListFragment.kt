/*
 * Shows a searchable, pull-to-refresh list of nodes and passes the tapped node to whoever set
 * onItemClickListener. The full list is stored in serversList on the activity-scoped
 * RequestViewModel, so it outlives this fragment. onViewCreated sets up the views, then initNodes
 * either reuses that stored list or fetches it. A successful fetch writes the result into both
 * serversList and the adapter. Typing in the search box filters serversList by name and turns
 * pull-to-refresh off until the box is empty again.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.doNothing
import com.jalvetia.android.common.base.ui.BaseFragment
import unnamed.LiveDataObserver
import com.jalvetia.android.common.http.arch.Status
import com.jalvetia.android.common.internal.hideView
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.internal.showView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrotro.jsq.R
import unnamed.NodeInfo
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.showMessageDialog
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.ui.adapter.NodesListAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class NodesListFragment : BaseFragment(R.layout.fragment_select_servers) {

    companion object {
        fun newInstance() = NodesListFragment()
    }

    /**
     * Set by the caller. While it is null, a tap only runs handleBack.
     */
    var onItemClickListener:((NodeInfo)->Unit)? = null
    /**
     * The model is scoped to the host activity, so its serversList and loading values are shared
     * with anything else using that activity's model.
     */
    private val viewModel: RequestViewModel by activityViewModels()
    private val mAdapter: NodesListAdapter by lazy {
        NodesListAdapter().apply {
            onItemClickListener = this@NodesListFragment::onItemClick
        }
    }

    /**
     * The text is read from the field on every access and trimmed, so input made only of spaces
     * counts as empty.
     */
    private val searchText: String
        get() = view?.findViewById<AppCompatEditText>(R.id.edSearch)?.text.toString().trim()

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
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack(
            "选择线路",
            onBack = { handleBack() }
        )
        // 1. Init list
        requireView().findViewById<SwipeRecyclerView>(R.id.listViewAll)?.run {
            layoutManager = LinearLayoutManager(appContext)
            adapter = mAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setOnRefreshListener {
                requestNodesList()
            }
        }
        // 2. Init search
        requireView().findViewById<AppCompatEditText>(R.id.edSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The match is a case-sensitive substring test on name, and nodes with a null name
                // never match. For example, "HK" matches "HK-01" but not "hk-01". Pull-to-refresh
                // is turned off here because a finished fetch would put the full list back in the
                // adapter over the filtered one.
                if (searchText.isNotEmpty()) {
                    requireView().findViewById<AppCompatImageView>(R.id.btnClear)?.showView()
                    mAdapter.items = viewModel.serversList?.filter { it.name?.contains(searchText) == true }.orEmpty()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isEnabled = false
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.btnClear)?.hideView()
                    // If no list has been loaded yet, the adapter keeps whatever items it already
                    // has.
                    viewModel.serversList?.let { mAdapter.items = it }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isEnabled = true
                }
            }
        })
        requireView().findViewById<AppCompatImageView>(R.id.btnClear)?.setBlockingOnClickListener {
            // Setting empty text fires afterTextChanged, which restores the full list and turns
            // refresh back on.
            requireView().findViewById<AppCompatEditText>(R.id.edSearch)?.setText("")
        }
        initNodes()
    }

    /**
     * In the code shown, serversList is only set after a successful fetch. The first-load path
     * passes refresh = true, so the shared loading flag is driven while it runs.
     */
    fun initNodes() {
        when {
            viewModel.serversList != null -> {
                mAdapter.items = viewModel.serversList ?: emptyList()
            }
            else -> {
                requestNodesList(refresh = true)
            }
        }
    }

    /**
     * The refresh argument only decides whether viewModel.loading follows the LOADING status.
     * Pull-to-refresh calls this with false, so only the layout's own header shows progress. The
     * observer is tied to this fragment's lifecycle.
     */
    fun requestNodesList(refresh: Boolean = false) {
        LiveDataObserver.observe(viewModel.fetchNodeList(CacheUtil.getToken()), this) { result ->
            if (refresh) {
                viewModel.loading.value = result?.status == Status.LOADING
            }
            when (result?.status) {
                Status.SUCCESS -> {
                    // A success result with null data leaves the stored list, the adapter and the
                    // refresh header as they are.
                    result?.data?.let {
                        viewModel.serversList = it
                        mAdapter.items = it
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                    }
                }
                Status.ERROR -> {
                    // The dialog shows an empty message when the error is null or has no message.
                    showMessageDialog(message = result?.error?.message.orEmpty())
                }
                else -> doNothing()
            }
        }
    }

    private fun onItemClick(position: Int, node: NodeInfo) {
        // handleBack runs first, and the listener is then called with the tapped node.
        handleBack()
        onItemClickListener?.invoke(node)
    }
}
