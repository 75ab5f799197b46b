/*
 * ConstraintLayout that lets an AttrDrawHelper, built from XML attributes, draw around its content
 * and track its size.
 */
package com.jalvetia.android.common.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.AttrDrawHelper

class CorpConstraintLayout : ConstraintLayout {

    /**
     * No helper is created here, so views made in code draw as a plain ConstraintLayout.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mAttrHelper = AttrDrawHelper(context, attrs, this)
    }

    /**
     * This null initializer runs before the constructor body, so the helper assigned in the
     * two-argument constructor is kept.
     */
    private var mAttrHelper: AttrDrawHelper? = null

    /**
     * The helper draws around the children here only when draw() is skipped; otherwise draw() has
     * done it.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (willNotDraw()) mAttrHelper?.drawBefore(canvas)
        super.dispatchDraw(canvas)
        if (willNotDraw()) mAttrHelper?.drawAfter(canvas)
    }

    override fun draw(canvas: Canvas?) {
        // drawBefore runs before the background and children, and drawAfter after them, so its
        // output lies on top.
        mAttrHelper?.drawBefore(canvas)
        super.draw(canvas)
        mAttrHelper?.drawAfter(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mAttrHelper?.updateSize(w, h, oldw, oldh)
    }


}
