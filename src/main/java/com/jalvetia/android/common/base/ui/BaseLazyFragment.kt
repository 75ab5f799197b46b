/*
 * Defers data loading to the first onResume: that call runs loadData and clears isFirstLoad, and
 * every later resume calls onFragmentResume instead. It also keeps a separate view cache that its
 * clearViewCache override empties.
 */
package com.jalvetia.android.common.base.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import com.jalvetia.android.common.utils.ConfigStorage

abstract class BaseLazyFragment @JvmOverloads constructor(
    @LayoutRes layoutId: Int = 0
) : BaseFragment(layoutId) {

    override fun onResume() {
        super.onResume()
        // isFirstLoad lives on the instance, so a view recreated on the same fragment does not
        // reload; only a new instance starts with it true again.
        if (isFirstLoad) {
            loadData()
            isFirstLoad = false
        } else {
            onFragmentResume()
        }
    }

    open fun onFragmentResume() {
        if (ConfigStorage.get().isDebug()) {
            "${javaClass.simpleName} -> onFragmentResume"
        }
    }

    /**
     * 首次 onResume 时调用，用于加载数据
     */
    @UiThread
    protected abstract fun loadData()

    /**
     * 保存当前是否是第一次加载
     */
    protected var isFirstLoad = true

    protected open var fragmentDataCallback: (Any) -> Unit = {

    }

    /**
     * 正在加载中的Layout事件回调
     */
    protected open var onLoadingCallback: (show: Boolean, isClick: Boolean) -> Unit = { _: Boolean, _: Boolean -> }

    private val lazyViewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        lazyViewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
