/*
 * Base fragment that acts as a back handler and an ImmersionOwner, forwards its lifecycle
 * callbacks to an ImmersionProxy and sets up a transparent status bar in onCreate. On back it
 * hides the keyboard, then either switches to the fragment stored by setChildFragment and reports
 * the press handled, or removes itself through FragmentNavigator when isRetainState is true and
 * reports it unhandled. It owns a lazily created main-looper Handler whose queued work is dropped
 * in onDestroy, and a view cache emptied when the view is destroyed.
 */
package com.jalvetia.android.common.base.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorrotro.jsq.R
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.ImmersionOwner
import com.gyf.immersionbar.components.ImmersionProxy
import com.jalvetia.android.common.internal.hideSoftInput
import unnamed.BackHandler
import unnamed.FragmentNavigator

abstract class BaseFragment @JvmOverloads constructor(@LayoutRes layoutId: Int = 0) : Fragment(layoutId),
    BackHandler, ImmersionOwner {

    private var retainState = false

    /**
     * Resolved on first use through requireActivity, which throws if the fragment is not yet
     * attached; appContext and hideKeyboard depend on it.
     */
    val fragmentActivity: FragmentActivity by lazy { requireActivity() }
    val appContext: Context by lazy { fragmentActivity.applicationContext }
    /**
     * A main-looper Handler of this fragment's own, so clearing it drops only this fragment's
     * posts.
     */
    private val mHandler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Created during construction with this passed in, so each lifecycle override below can
     * forward to it.
     */
    @Suppress("LeakingThis", "UNUSED_PARAMETER")
    val lifecycleDelegate: ImmersionProxy = ImmersionProxy(this)

    /**
     * Example: with a child fragment set, it returns true after switching; with none, it returns
     * false whether or not this fragment was removed.
     */
    override fun handleBack(): Boolean {
        hideKeyboard()
        val childFragment = getChildFragment()
        if (childFragment == null) {
            if (isRetainState()) {
                FragmentNavigator.removeFragment(fragmentActivity, this)
            }
        } else {
            FragmentNavigator.switchFragment(
                fragmentActivity,
                this, childFragment
            )
            return true
        }
        return false
    }

    /**
     * 主线线程Handler
     */
    fun getHandler() = mHandler.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleDelegate.onCreate(savedInstanceState)

        // Unlike BaseActivity, this sets dark navigation bar icons.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_background)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this fragment's Handler, so
        // nothing posted runs after destruction; the call also creates the Handler if it was never
        // used.
        getHandler().removeCallbacksAndMessages(null)
        lifecycleDelegate.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleDelegate.onConfigurationChanged(newConfig)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleDelegate.onActivityCreated(savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lifecycleDelegate.onHiddenChanged(hidden)
    }

    /**
     * Open so a subclass holding its own cache, such as BaseLazyFragment, can clear that cache
     * instead.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        setResumed(true)
        lifecycleDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        setResumed(false)
        lifecycleDelegate.onPause()
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    open fun isRetainState(): Boolean {
        return retainState
    }

    fun hideKeyboard() {
        val inputMethodManager = appContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view is null before onCreateView and after onDestroyView, and then a null token is
        // passed.
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Target that handleBack switches to; it changes only through setChildFragment.
     */
    private var childFragment: Fragment? = null

    override fun onLazyBeforeView() {
    }

    override fun onLazyAfterView() {
    }

    open fun setChildFragment(fragment: Fragment?) {
        childFragment = fragment
    }

    open fun getChildFragment() = childFragment

    private fun setResumed(resumed: Boolean) {

    }

    private fun setStarted(started: Boolean) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lifecycleDelegate.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStart() {
        super.onStart()
        setStarted(true)
    }

    override fun onStop() {
        super.onStop()
        setStarted(false)
        // Uses the activity-level helper, separate from hideKeyboard, so the soft input is hidden
        // whenever the fragment stops.
        fragmentActivity.hideSoftInput()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
