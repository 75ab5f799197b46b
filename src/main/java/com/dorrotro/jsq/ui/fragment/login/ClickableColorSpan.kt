/*
 * Extends UnderlineSpan but paints the spanned text a fixed blue and turns the underline off.
 */
package com.dorrotro.jsq.ui.fragment.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.UnderlineSpan

class ClickableColorSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#4580ff")
        ds.isUnderlineText =false
    }
}
