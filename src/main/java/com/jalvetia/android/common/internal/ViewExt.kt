/*
 * Small View, Activity and EditText helpers for visibility, click throttling, window width and the
 * soft keyboard.
 */
package com.jalvetia.android.common.internal

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity

/**
 * A second click within [interval] ms of the last handled one is ignored.
 */
fun View.setBlockingOnClickListener(interval: Long = 500L, block: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Measured from the last handled click: with taps at 1000, 1300 and 1600 ms, the middle
        // one is dropped and the last passes, 600 ms after the first.
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            block()
        }
    }
}

infix fun View.visible(show: Boolean) {
    // INVISIBLE keeps the view's space in the layout, unlike the GONE used by visibleOrGone.
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

/**
 * Null counts as false.
 */
fun View.visibleOrGone(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun windowWidth(activity: FragmentActivity?): Int = activity?.resources?.displayMetrics?.widthPixels ?: 0

fun Activity.hideSoftInput() {
    // Falls back to the decor view when nothing has focus.
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun EditText.moveCursorToEnd() {
    setSelection(text?.length ?: 0)
}
