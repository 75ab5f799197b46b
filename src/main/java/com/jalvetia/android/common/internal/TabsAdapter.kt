/*
 * Tabs are appended with addTab and read back by position for titles and page creation.
 */
package com.jalvetia.android.common.internal

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import unnamed.TabInfo

/**
 * Pages of a ViewPager, one [TabInfo] each; a page's fragment is created from its class and
 * arguments.
 */
class TabsAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabs = ArrayList<TabInfo>()

    fun addTab(tab: TabInfo) {
        tabs.add(tab)
        // Tells the pager the page count changed so the new tab appears.
        notifyDataSetChanged()
    }

    fun getTab(position: Int): TabInfo = tabs[position]

    override fun getCount(): Int = tabs.size

    /**
     * Called by the pager when it holds no fragment for the position yet, so each call builds a
     * new instance.
     */
    override fun getItem(position: Int): Fragment =
        tabs[position].let { Fragment.instantiate(context, it.getFragmentClass().name, it.getArgs()) }

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].getTitle()
}
