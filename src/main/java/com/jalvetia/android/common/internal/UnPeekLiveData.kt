/*
 * Counts every setValue and gives each observer a wrapper that remembers the count at
 * registration, passing on only values set after it.
 */
package com.jalvetia.android.common.internal

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData that does not replay: an observer gets only the values set after it started
 * observing.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    /**
     * Lets removeObserver find the wrapper registered for a caller's observer.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val since = version
        // With version 3 when observe runs, the value LiveData replays at once is dropped, and the
        // next setValue, making it 4, is delivered.
        return Observer<T> { value -> if (version > since) observer.onChanged(value) }.also { wrappers[observer] = it }
    }
}
