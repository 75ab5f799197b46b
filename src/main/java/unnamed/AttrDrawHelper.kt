/*
 * The owning view must call updateSize whenever its size changes and wrap its own drawing between
 * drawBefore and drawAfter. The first call clips to the rounded outline, and the second removes
 * the clip and strokes the border on top.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws what a layout's attributes ask for around [view]: corners rounded by android:radius, and
 * a border of android:strokeWidth in android:strokeColor.
 */
class AttrDrawHelper(context: Context, attrs: AttributeSet, private val view: View) {

    private val radius: Float
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private val clip = Path()

    init {
        // The IDs are sorted because obtainStyledAttributes expects them in ascending order;
        // indexOf then finds each one's slot.
        val wanted = intArrayOf(android.R.attr.radius, android.R.attr.strokeWidth, android.R.attr.strokeColor).sortedArray()
        val array = context.obtainStyledAttributes(attrs, wanted)
        radius = array.getDimension(wanted.indexOf(android.R.attr.radius), 0f)
        strokePaint.strokeWidth = array.getDimension(wanted.indexOf(android.R.attr.strokeWidth), 0f)
        strokePaint.color = array.getColor(wanted.indexOf(android.R.attr.strokeColor), Color.TRANSPARENT)
        array.recycle()
        // Without this, a ViewGroup skips its own onDraw, so drawing hooked there would not run.
        view.setWillNotDraw(false)
    }

    fun updateSize(w: Int, h: Int, oldw: Int, oldh: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    }

    fun drawBefore(canvas: Canvas?) {
        canvas ?: return
        canvas.save()
        if (radius > 0f) canvas.clipPath(clip)
    }

    fun drawAfter(canvas: Canvas?) {
        canvas ?: return
        canvas.restore()
        if (strokePaint.strokeWidth > 0f) {
            // The stroke is centred on its path, so insetting by half its width keeps it inside: a
            // width of 4 on a 100 by 50 view draws from 2,2 to 98,48.
            val inset = strokePaint.strokeWidth / 2
            canvas.drawRoundRect(inset, inset, bounds.right - inset, bounds.bottom - inset, radius, radius, strokePaint)
        }
    }
}
