/*
 * Holds an optional callback that runs once when this fragment is destroyed, and then drops it.
 */
package com.hi.dhl.binding

import android.app.Fragment

/**
 * 用来监听onDestroy回调
 */
class LifecycleFragment : Fragment() {
    /**
     * Fragment onDestroy 回调
     */
    var onDestroyCallback: (() -> Unit)? = null

    override fun onDestroy() {
        super.onDestroy()
        onDestroyCallback?.invoke()
        onDestroyCallback = null
    }
}
