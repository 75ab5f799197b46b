/*
 * A FrameLayout that shows one of three request states (loading, empty or error) by switching the
 * displayed child of a view flipper from an inflated binding. Each show call first makes the whole
 * group visible, while hideAll, showLoading(false) and the retry buttons hide it again. Both retry
 * buttons hide the group and then run the single action stored by setOnRetryListener. They are
 * wired in onFinishInflate, which Android calls after inflating this view from XML.
 */
package com.jalvetia.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalvetia.android.common.databinding.HttpRequestViewGroupBinding
import com.jalvetia.android.common.internal.Logger
import com.jalvetia.android.common.internal.hideView
import com.jalvetia.android.common.internal.setBlockingOnClickListener
import com.jalvetia.android.common.internal.showView

import unnamed.ViewBindingDelegate

class HttpViewGroup : FrameLayout {

    private val binding: HttpRequestViewGroupBinding by ViewBindingDelegate(HttpRequestViewGroupBinding::class.java,
        LayoutInflater.from(context))
    /**
     * Stays a no-op until setOnRetryListener is called, so a button click only hides the group.
     */
    private var retry: (() -> Unit) = {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Logger.i("HttpViewGroup init")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Logger.i("HttpViewGroup init")
    }

    constructor(context: Context) : super(context) {
        Logger.i("HttpViewGroup init")
    }

    companion object {
        // Child indexes of the state flipper
        private const val LOADING = 0
        /**
         * Each index must match the child order inside httpViewFlipper; reordering children
         * without changing these shows the wrong page.
         */
        private const val EMPTY = 1
        private const val ERROR = 2
    }

    fun hideAll() {
        hideView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.httpEmptyLayout.httpEmptyButton.setBlockingOnClickListener {
            hideView()
            retry()
        }

        binding.httpErrorLayout.httpErrorButton.setBlockingOnClickListener {
            hideView()
            retry()
        }

    }

    /**
     * Also makes both retry buttons visible; a later call replaces the earlier action.
     */
    fun setOnRetryListener(action: ()->Unit) {
        binding.httpEmptyLayout.httpEmptyButton.showView()
        binding.httpErrorLayout.httpErrorButton.showView()
        retry = action
    }

    fun showEmpty(text: String? = null) {
        showView()
        // A null or empty text leaves the page's current message, so showEmpty() keeps the layout
        // default or the last text set.
        if (!text.isNullOrEmpty()) {
            binding.httpEmptyLayout.httpEmptyText.text = text
        }
        binding.httpViewFlipper.displayedChild = EMPTY
    }

    fun showError(text: String? = null) {
        showView()
        if (!text.isNullOrEmpty()) {
            binding.httpErrorLayout.httpErrorText.text = text
        }
        binding.httpViewFlipper.displayedChild = ERROR
    }

    /**
     * Passing false hides the whole group, not just the loading page.
     */
    fun showLoading(condition: Boolean = true) {
        if (condition) {
            showView()
            binding.httpViewFlipper.displayedChild = LOADING
        } else {
            hideView()
        }
    }

}
