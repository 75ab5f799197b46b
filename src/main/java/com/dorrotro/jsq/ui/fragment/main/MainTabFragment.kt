/*
 * Hosts a three-page tab screen with Home, Purchase and Mine pages in a ViewPager, driven by a
 * TabLayout whose tabs use custom views. The lazy adapter is first built in onViewCreated, which
 * also links the pager and the tab bar. Custom tab views can only be attached after
 * setupWithViewPager has created the tabs. Selection changes restyle the tab views, and page
 * changes reconfigure the status bar. Values from the shared progress LiveData move the pager to
 * that page.
 */
package com.dorrotro.jsq.ui.fragment.main

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.internal.TabsAdapter
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.ui.fragment.me.MineFragment
import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.android.synthetic.main.item_main_tab.view.*
import unnamed.TabInfo

class MainTabFragment : BaseFragment(R.layout.fragment_main) {
    /**
     * Scoped to the activity's ViewModelStore, so this model is shared with other fragments of the
     * same activity. That lets them switch tabs through progress.
     */
    private val requestViewModel: RequestViewModel by activityViewModels()
    /**
     * Lazy, so addTabs first runs in onViewCreated. Using childFragmentManager nests the page
     * fragments inside this fragment.
     */
    private val tabsAdapter: TabsAdapter by lazy {
        TabsAdapter(appContext, childFragmentManager).apply {
            addTabs(this)
        }
    }
    /**
     * Keeps each custom tab view's selected state and title weight in step with the TabLayout;
     * reselecting changes nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            setTabSelected(tab?.customView, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            setTabSelected(tab?.customView, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }


    @SuppressLint("InflateParams")
    fun createTabView(position: Int): View {
        val tabInfo = tabsAdapter.getTab(position)
        val inflater = LayoutInflater.from(appContext)
        return inflater.inflate(R.layout.item_main_tab, null).apply {
            tab_title?.text = tabInfo.getTitle()
            tab_icon?.setImageResource(tabInfo.getIconRes())
        }
    }

    /**
     * Left empty; the status bar is only configured by setupStatusBar when a page is selected.
     */
    override fun initImmersionBar() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewpager?.apply {
            adapter = tabsAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    setupStatusBar(position)
                }
            })
        }
        tabLayout?.apply {
            setupWithViewPager(mainViewpager)
            // The tabs exist only after setupWithViewPager has run, so this call must stay after
            // it.
            setupTabCustomViews(this)
            addOnTabSelectedListener(tabSelectedListener)
        }
        // Each emitted value becomes the current page; for example, 2 shows the Mine tab.
        requestViewModel.progress.observe(viewLifecycleOwner) {
            Logger.e("--------------------tagIndex = $it")
            mainViewpager?.currentItem = it
        }
    }

    /**
     * All three tabs get this fragment's arguments. The indices 0 to 2 line up with the cases in
     * setupStatusBar.
     */
    private fun addTabs(mTabsAdapter: TabsAdapter) {
        var tabInfo = TabInfo(appContext, HomeFragment::class.java)
        tabInfo.apply {
            setArgs(arguments)
            setTitle(getString(R.string.main_tab1))
            setIconRes(R.drawable.selector_bg_tab_home)
            setIndex(0)
            mTabsAdapter.addTab(this)
        }
        tabInfo = TabInfo(appContext, PurchaseFragment::class.java)
        tabInfo.apply {
            setArgs(arguments)
            setTitle(getString(R.string.main_tab2))
            setIconRes(R.drawable.selector_bg_tab_buy)
            setIndex(1)
            mTabsAdapter.addTab(this)
        }
        tabInfo = TabInfo(appContext, MineFragment::class.java)
        tabInfo.apply {
            setArgs(arguments)
            setTitle(getString(R.string.main_tab3))
            setIconRes(R.drawable.selector_bg_tab_mine)
            setIndex(2)
            mTabsAdapter.addTab(this)
        }
    }

    private fun setupTabCustomViews(tabLayout: TabLayout) {
        var tab: TabLayout.Tab?
        for (i in 0 until (tabLayout.tabCount)) {
            // A missing tab returns from the whole method, which also skips the initial styling
            // below.
            tab = tabLayout.getTabAt(i) ?: return
            tab.customView = createTabView(i)
        }
        // The listener is added only after this method, so it never fires for the starting tab;
        // tab 0 is styled by hand instead.
        setTabSelected(tabLayout.getTabAt(0)?.customView, true)
    }

    private fun setTabSelected(tabView: View?, selected: Boolean) {
        tabView?.isSelected = selected
        tabView?.tab_title?.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * Positions outside 0 to 2 leave the status bar as it is. Every case uses a transparent bar,
     * light font and keyboard handling, with the toolbar as title bar. Page 1 also sets an empty
     * keyboard listener.
     */
    private fun setupStatusBar(position: Int) {
        when (position) {
            0 -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true)
                    .titleBar(toolbar).init()
            }
            1 -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true)
                    .setOnKeyboardListener { _, _ -> }
                    .titleBar(toolbar)
                    .init()
            }
            2 -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true)
                    .titleBar(toolbar).init()
            }
        }
    }


    companion object {
        /**
         * Creates the fragment with no arguments, so setArgs in addTabs receives null unless
         * arguments are set before the adapter is built.
         */
        fun create(): MainTabFragment = MainTabFragment()
    }
}
