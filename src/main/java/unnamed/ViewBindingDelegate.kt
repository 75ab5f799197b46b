/*
 * Property delegates that create a view binding on first read, by calling the binding class's
 * generated static inflate method through reflection. There is also a lifecycle hook that runs
 * code once at creation. The fragment form keeps its binding inside a FragmentDelegate; the
 * view-group form keeps it in viewBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentDelegate
import kotlin.reflect.KProperty

/**
 * A view binding made on first use: for a fragment, inflated with its layout inflater and
 * released when its view is destroyed; for a view group, inflated into it.
 */
class ViewBindingDelegate<T : ViewBinding> private constructor(
    private val bindingClass: Class<T>,
    fragment: Fragment?,
    private val inflater: LayoutInflater?
) {

    constructor(bindingClass: Class<T>, fragment: Fragment) : this(bindingClass, fragment, null)

    constructor(bindingClass: Class<T>, inflater: LayoutInflater) : this(bindingClass, null, inflater)

    /**
     * This is non-null only with the fragment constructor. Its getValue returns the stored
     * binding, or inflates one once with the fragment's inflater.
     */
    private val fragmentBinding = fragment?.let {
        object : FragmentDelegate<T>(it) {
            override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
                binding ?: inflate(thisRef.layoutInflater, null).also { made -> binding = made }
        }
    }

    private var viewBinding: T? = null

    /**
     * Throws when the delegate was built with an inflater, because fragmentBinding is then null.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T = fragmentBinding!!.getValue(thisRef, property)

    /**
     * Needs the inflater constructor. The first read inflates the layout into thisRef and attaches
     * it there.
     */
    operator fun getValue(thisRef: ViewGroup, property: KProperty<*>): T =
        viewBinding ?: inflate(inflater!!, thisRef).also { viewBinding = it }

    @Suppress("UNCHECKED_CAST")
    private fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?): T =
        if (parent == null) {
            // The one-argument inflate builds the layout without a parent, so nothing is attached.
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
        } else {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, layoutInflater, parent, true)
        } as T
}

/**
 * Runs [block] once the lifecycle has reached CREATED.
 */
fun Lifecycle.doOnCreate(block: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // The observer is removed before block runs, so block runs at most once. A
                // lifecycle already past CREATED still delivers ON_CREATE to a new observer, so a
                // late caller runs too.
                removeObserver(this)
                block()
            }
        }
    })
}
