/*
 * A ViewPager whose height follows its tallest page, within the parent's height limit. onMeasure
 * measures every child without a height limit, keeps the maximum, caps it and passes it on as an
 * exact height. setNoScroll turns off swiping by making both touch handlers return false.
 */
package com.dorrotro.jsq.app.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class ContentViewPager(context: Context, attrs: AttributeSet ? = null) : ViewPager(context, attrs) {

    /**
     * When true, the pager neither intercepts nor handles touches.
     */
    private var noScroll = false

    private fun forEachChild(each: (View) -> Unit){
        for(i in 0 until childCount){
            val child = getChildAt(i)
            each(child)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (noScroll){
            // Returning false lets touches reach the page's own views instead of starting a swipe.
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildHeight = 0


        forEachChild {
            // An UNSPECIFIED height lets each page report its full natural height.
            it.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = it.measuredHeight
            if (height > maxChildHeight){
                maxChildHeight = height
            }
        }

        // Pages of 300 and 500 under a 400 limit give exactly 400. An UNSPECIFIED spec sets no
        // limit, so the tallest page is kept.
        val limitedHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && maxChildHeight > limitedHeight) {
            maxChildHeight = limitedHeight
        }


        // A zero maximum, such as when there are no children, falls back to the parent's spec.
        val nHeightSpec = if (maxChildHeight == 0) heightMeasureSpec else View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, nHeightSpec)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (noScroll){
            return false
        }
        return super.onTouchEvent(ev)
    }

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }
}
