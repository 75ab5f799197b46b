/*
 * Lets the user switch per-app selection on or off and manage the list of chosen apps, storing
 * both the switch state and the list through CacheUtil. When the view is created, the saved state
 * and list are read, and updateHint sets the prompt text and list visibility; if the switch is on
 * and apps are saved, it fills the list through showSelectedApps. Turning the switch on with
 * nothing chosen, or tapping the list header, opens SelectAppFragment, and its callback replaces
 * selectedList. A long press deletes an app from selectedList, then from the adapter, then from
 * the cache, so all three agree.
 */
package com.dorrotro.jsq.ui.fragment.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.view.ConfigItemView
import com.dorrotro.jsq.app.weight.DefaultDecoration
import com.dorrotro.jsq.data.bean.SelectAppBean
import com.dorrotro.jsq.ui.adapter.SelectAppAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import unnamed.FragmentNavigator
import unnamed.ToastUtil

class SpecifyAppFragment : BaseFragment(R.layout.fragment_specify_apps) {

    companion object {
        fun create() = SpecifyAppFragment()
    }

    private var headerView: View? = null

    /**
     * Working copy of the chosen apps. The adapter keeps its own rows, so a deletion must update
     * both and then save this list.
     */
    private val selectedList: ArrayList<SelectAppBean> = ArrayList()
    /**
     * Lazy, so one adapter is made per fragment instance and is kept when the view is made again;
     * it starts empty until showSelectedApps fills it.
     */
    private val appAdapter: SelectAppAdapter by lazy { SelectAppAdapter(arrayListOf()) }

    /**
     * Scoped to the activity, so the connected value written here reaches observers in other
     * fragments of that activity.
     */
    private val viewModel: RequestViewModel by activityViewModels()

    override fun initImmersionBar() {
        // If the view does not exist yet, view is null and no toolbar is passed as the title bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .titleBar(view?.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Let observers of the shared view model know this page has closed
        viewModel.connected.value = viewModel.connected.value == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack(
            titleStr = getString(R.string.action_specify_apps)
        ) { handleBack() }

        // The list's parent is passed only so the header gets matching layout params. attachToRoot
        // is false because addHeaderView adds the header to the list below.
        headerView = LayoutInflater.from(context).inflate(
            R.layout.layout_specify_apps_list_header,
            requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).parent as ViewGroup,
            false
        )

        val itemDecoration =
            DefaultDecoration(appContext)
        itemDecoration.setColor(ContextCompat.getColor(fragmentActivity, R.color.colorLightGrayDivider))
        itemDecoration.setDivider(16)

        requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).run {
            setupRecyclerView(
                LinearLayoutManager(appContext),
                appAdapter
            )

            addItemDecoration(itemDecoration)

            addHeaderView(headerView)
        }

        var isSelectApp =
            CacheUtil.isBtnSelectApp()
        requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps)
            .setSwitchChecked(isSelectApp)
        // If reading the saved list throws, the error is only printed and updateHint is skipped,
        // so the hint text and list visibility keep their layout defaults.
        try {
            val list =
                CacheUtil.getSelectedAppList()
            if (list.isNotEmpty()) {
                selectedList.addAll(list)
            }
            updateHint(isSelectApp, list)
        } catch (e: Exception) {
            e.printStackTrace() 
        }

        // The new state is saved at once. Turning on with apps already chosen shows them, and
        // turning on with none opens the picker; in both cases updateHint then sets the text and
        // visibility.
        requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps).setOnSwitchChangeListener { _, isChecked ->

            CacheUtil.setBtnSelectApp(isChecked)

            if (isChecked
            ) {
                if (selectedList.isNotEmpty()) {
                    showSelectedApps(selectedList)
                } else {
                    openSelectAppPage()
                }
            }

            updateHint(
                isChecked,
                selectedList
            )
        }

    }

    private fun showSelectedApps(list: List<SelectAppBean>?) {
        // A null or empty list leaves the adapter rows and the list visibility unchanged.
        if (list.isNullOrEmpty())
            return

        requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).visibility =
            View.VISIBLE

        appAdapter.run {

            this.setList(list)

            // Each call binds the header and item listeners again, replacing the ones set before.
            headerView?.findViewById<LinearLayout>(R.id.layoutAddApps)?.setOnClickListener {
                openSelectAppPage()
            }

            this.setOnItemClickListener { adapter, view, position ->
                ToastUtil.showToast("请长按删除")
            }

            this.setOnItemLongClickListener { adapter, view, position ->

                PopupMenu(fragmentActivity, view).run {

                    menuInflater.inflate(R.menu.menu_delete, this.menu)

                    // Remove the long-pressed app (position includes the list header) from the saved selection
                    setOnMenuItemClickListener { 

                        // Every entry with the pressed row's package name is dropped, so
                        // duplicates go too. The adapter index is position minus headerCount: with
                        // one header, a long press at position 3 acts on adapter item 2. This
                        // lookup runs before removeAt, so it still finds the pressed row.
                        val iterator = selectedList.iterator()
                        while (iterator.hasNext()) {
                            val app = iterator.next()
                            if (app.getPackage_ame() == appAdapter.getItem(position - requireView().findViewById<SwipeRecyclerView>(
                                    R.id.listSpecifiedApps
                                ).headerCount).getPackage_ame()) {
                                iterator.remove()
                            }
                        }

                        appAdapter.removeAt(position - requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).headerCount)

                        CacheUtil.saveSelectedAppList(selectedList)
                        // When the last row is removed, the switch is turned off and an empty list
                        // is saved in place of the shortened one.
                        if (appAdapter.data.isEmpty()) {
                            requireView().findViewById<ConfigItemView>(R.id.menuSpecifyApps)
                                .setSwitchChecked(false)
                            CacheUtil.saveSelectedAppList(ArrayList())
                        }
                        false
                    } 

                    show()
                }

                false
            } 

        } 
    }

    
    private fun openSelectAppPage() {
        val nextFragment = SelectAppFragment.newInstance().apply {
            // A non-empty result replaces selectedList completely. An empty result turns the
            // switch off in the view, if there is one, and in the cache, and leaves selectedList
            // unchanged.
            selectCallback = { list ->
                if (list.isNotEmpty()) {

                    selectedList.clear()
                    selectedList.addAll(list)

                    // With this view gone, the saved list is shown when the view is made again.
                    if (this@SpecifyAppFragment.view != null) showSelectedApps(list)
                } else {
                    this@SpecifyAppFragment.view?.findViewById<ConfigItemView>(R.id.menuSpecifyApps)
                        ?.setSwitchChecked(false)
                    CacheUtil.setBtnSelectApp(false)
                }
            }
        }
        // The current fragment from FragmentNavigator is given both to the new page and to
        // addFragment, which puts the new page in R.id.fragment_container.
        val childFragment =
            FragmentNavigator.currentFragment(this)
        nextFragment.setChildFragment(childFragment)
        FragmentNavigator.addFragment(
            fragmentActivity,
            R.id.fragment_container,
            nextFragment, childFragment
        )
    }

    private fun updateHint(isChecked: Boolean, list: List<SelectAppBean>?) {
        // When on, the list is made visible even with no apps, so only the header shows, and the
        // prompt uses the app name once. When off, the prompt uses it twice and GONE removes the
        // list from the layout.
        if (isChecked) {
            requireView().findViewById<TextView>(R.id.tv_selectApp_hint).text = String.format(
                getString(R.string.prompt_specify_apps_open),
                getString(R.string.app_name)
            )
            requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).visibility =
                View.VISIBLE
            if (!list.isNullOrEmpty()) showSelectedApps(list)
        } else {
            requireView().findViewById<TextView>(R.id.tv_selectApp_hint).text = String.format(
                getString(R.string.prompt_specify_apps_close),
                getString(R.string.app_name),
                getString(R.string.app_name)
            )
            requireView().findViewById<SwipeRecyclerView>(R.id.listSpecifiedApps).visibility =
                View.GONE
        }
    }
}
