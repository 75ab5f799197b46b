/*
 * Like ClickableColorSpan, it recolours spanned text a fixed blue and suppresses the inherited
 * underline.
 */
package com.dorrotro.jsq.ui.fragment.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.UnderlineSpan

class ClickableColorSpan1 : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#4580ff")
        ds.isUnderlineText =false
    }
}
