/*
 * Lets the user pick installed non-system apps from a list and keeps the picks. On activity
 * creation it shows the app list cached under "all_apps_list"; if that is missing, empty or fails
 * to read, it scans installed packages on a background coroutine and hands the result back on the
 * UI thread. applyAppList ticks the entries whose package is in the saved selection, clears the
 * loading flag and fills the adapter. Clicks add to or remove from selectList, which is saved and
 * passed to selectCallback when the view is destroyed.
 */
package com.dorrotro.jsq.ui.fragment.me

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jalvetia.android.common.base.ui.BaseFragment
import com.dorrotro.jsq.R
import com.dorrotro.jsq.api.RequestViewModel
import com.dorrotro.jsq.app.ext.initBack
import com.dorrotro.jsq.app.ext.setupRecyclerView
import com.dorrotro.jsq.app.util.CacheUtil
import com.dorrotro.jsq.app.weight.SpaceItemDecoration
import com.dorrotro.jsq.data.bean.SelectAppBean
import com.dorrotro.jsq.ui.adapter.SelectAppAdapter
import unnamed.ActivityCacheManager
import unnamed.CoroutineLauncher
import unnamed.DimensionUtil
import unnamed.ImageUtil

class SelectAppFragment : BaseFragment(R.layout.fragment_select_apps) {
    private val selectAppAdapter by lazy {
        SelectAppAdapter(
            ArrayList()
        )
    }
    private val requestViewModel: RequestViewModel by activityViewModels()
    var selectCallback: ((List<SelectAppBean>) -> Unit)? = null
    /**
     * Starts as the saved selection, so leaving before the app list is loaded keeps it.
     */
    var selectList: ArrayList<SelectAppBean> = CacheUtil.getSelectedAppList()

    companion object {
        fun newInstance() = SelectAppFragment()
    }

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
        try {
            // A cached object of another type becomes null through the safe cast and falls through
            // to a fresh scan, as does an empty list.
            val cachedApps = ActivityCacheManager.get(appContext).getAsObject("all_apps_list") as? ArrayList<SelectAppBean>
            if (cachedApps != null && cachedApps.size > 0) {
                applyAppList(cachedApps)
            } else {
                loadLocalInstalledApps()
            }
        } catch (e: Exception) {
            // Any exception while reading the cache also falls back to scanning installed
            // packages.
            loadLocalInstalledApps()
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saving happens before the callback, so a callback that reads CacheUtil sees the latest
        // picks.
        CacheUtil.saveSelectedAppList(selectList)
        selectCallback?.invoke(selectList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).initBack(
            getString(R.string.action_list_applications)
        ) { handleBack() }

        val recyclerView: RecyclerView = requireView().findViewById(R.id.apps_recyclerView)
        recyclerView.setupRecyclerView(LinearLayoutManager(appContext), selectAppAdapter)
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                0,
                DimensionUtil.dpToPx(2f), true
            )
        )

        // Picking an item appends the adapter's own bean. Un-picking removes every entry in
        // selectList with the same package_ame, including duplicates. The tick mark is then
        // flipped to match.
        selectAppAdapter.setOnItemClickListener { adapter, view, position ->
            val item = selectAppAdapter.data[position]
            val currentIsChecked = item.isChecked
            if (currentIsChecked) {
                // The iterator's remove is used because removing from selectList inside a for-each
                // loop would throw a ConcurrentModificationException.
                val iterator = selectList.iterator()
                while (iterator.hasNext()) {
                    var next = iterator.next()
                    if (next.package_ame == item.package_ame) {
                        iterator.remove()
                    }
                }
            } else {
                selectList.add(selectAppAdapter.getItem(position))
            }
            selectAppAdapter.setItemChecked(!currentIsChecked, position)
        }
        // The loading flag is cleared only in applyAppList, once a list is shown.
        requestViewModel.loading.value = true
    }

    private fun loadLocalInstalledApps() {
        CoroutineLauncher.launchBackground {
            val packageManager = fragmentActivity.packageManager
            val installedPackages = packageManager.getInstalledPackages(0)
            val result = ArrayList<SelectAppBean>()
            // With no packages returned, nothing is cached and an empty list is still applied,
            // which clears the loading flag.
            if (!installedPackages.isNullOrEmpty()) {
                //过滤非系统应用
                for (i in installedPackages.indices) {
                    val packageInfo = installedPackages[i]
                    // 判断系统应用
                    if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        val selectAppBean = SelectAppBean()
                        selectAppBean.appName =
                            packageInfo.applicationInfo.loadLabel(packageManager).toString()
                        selectAppBean.appIcon = ImageUtil.drawableToBytes(
                            packageInfo.applicationInfo.loadIcon(packageManager),
                            Bitmap.CompressFormat.PNG
                        )
                        selectAppBean.package_ame = packageInfo?.packageName
                        result.add(selectAppBean)
                    }
                }
                //缓存最新数据
                ActivityCacheManager.get(appContext)
                    .put("all_apps_list", result, 24 * 60 * 60)
            }
            // The adapter and the LiveData value are touched only on the UI thread.
            CoroutineLauncher.launchUi {
                applyAppList(result)
            }
        }
    }

    private fun applyAppList(result: ArrayList<SelectAppBean>) {
        try {
            val savedSelectList = CacheUtil.getSelectedAppList()
            if (!savedSelectList.isNullOrEmpty()) {
                // selectList is rebuilt from the saved list so that it agrees with the tick marks
                // set below.
                selectList.clear()
                selectList.addAll(savedSelectList)
                // For example, a saved selection of packages a and b applied to a list holding a
                // and c ticks a only. Picks whose app is no longer in the list stay in selectList.
                val checkedSet = HashSet<String>()
                selectList.forEach { it ->
                    if (!checkedSet.contains(it.package_ame)) {
                        checkedSet.add(it.package_ame.toString())
                    }
                }
                result.forEachIndexed { index, it ->
                    if (checkedSet.contains(it.package_ame)) {
                        result[index].isChecked = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs even if reading the saved selection threw, so the list still appears, just
        // without ticks.
        requestViewModel.loading.value = false
        selectAppAdapter.setList(result)
    }
}
