/*
 * Base for read-only properties on an AndroidX Fragment that cache a ViewBinding in binding and
 * clear it whenever the fragment's view is destroyed. Once the fragment's lifecycle reaches
 * created, it registers a non-recursive callback with the fragment's manager. When this fragment's
 * view is destroyed, the cache is set to null so a binding to the dropped view is not kept. When
 * this fragment is destroyed, the callback is unregistered.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import unnamed.doOnCreate

/**
 * Fragment 的 ViewBinding 属性委托基类，视图销毁时释放缓存的 binding
 */
abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) :
    ReadOnlyProperty<Fragment, T> {
    /**
     * 缓存的[binding]实例
     */
    var binding: T? = null

    init {
        fragment.lifecycle.doOnCreate {
            val fragmentManager = fragment.requireFragmentManager()
            fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)
                    // The manager reports every fragment it holds, so only this fragment's view
                    // destruction releases the binding, each time its view goes.
                    if (f == fragment) {
                        onViewDestroyed()
                    }
                }

                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDestroyed(fm, f)
                    if (f == fragment) {
                        // Unregistering here stops the manager from holding this delegate, and
                        // through it the fragment, after the fragment is gone.
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            }, false)
        }
    }

    private fun onViewDestroyed() {
        binding = null
    }
}
