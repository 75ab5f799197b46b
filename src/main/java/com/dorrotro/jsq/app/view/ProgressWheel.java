/*
 * Draws a turning arc over a full rim circle. The angle is computed from elapsed time rather than
 * advanced per frame, so the speed stays the same whatever the frame rate. onSizeChanged fits a
 * square circle into the padded area, and onDraw draws the rim and the arc and, while spinning and
 * shown, asks for the next frame. spin restarts the clock, and stopSpinning only stops asking for
 * frames.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: an arc that turns once a second around a faint circle. It spins while it
 * is shown, and stops redrawing when hidden or detached.
 */
public class ProgressWheel extends View {
    public int barColor = 0xFF3EADFF;
    public int rimColor = 0x223EADFF;
    /**
     * The constructor sets this in px (3 dp) and copies it into both paints.
     */
    public float barWidth;
    /**
     * Sweep of the arc, in degrees.
     */
    public float barLength = 90f;
    // Degrees per second.
    public float spinSpeed = 360f;
    public boolean spinning = true;
    public Paint barPaint;
    public Paint rimPaint;
    public RectF circleBounds = new RectF();
    /**
     * Start of the rotation in uptime milliseconds; the time elapsed since then sets the angle.
     */
    public long startTime = SystemClock.uptimeMillis();
    public int defaultSizeDp = 40;

    public ProgressWheel(Context context) {
        this(context, null, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = 3f * context.getResources().getDisplayMetrics().density;
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(barColor);
        rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // defaultSizeDp in px, rounded to nearest: 40 dp at density 2.625 gives 105 px.
        int size = (int) (defaultSizeDp * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        // Half the stroke lies outside the path, so the stroke width comes off the diameter to
        // keep the stroke inside: 80 px of content with a 6 px stroke gives a 74 px circle whose
        // stroke reaches from 0 to 80.
        float diameter = Math.min(contentW, contentH) - barWidth;
        float left = getPaddingLeft() + (contentW - diameter) / 2f;
        float top = getPaddingTop() + (contentH - diameter) / 2f;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first size change, or when padding leaves no room, the bounds are empty and
        // nothing is drawn.
        if (circleBounds.width() <= 0) {
            return;
        }
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Canvas angles start at 3 o'clock and run clockwise, so taking off 90 starts the arc at
        // 12 o'clock: after 250 ms at 360 degrees per second the angle is 90 - 90 = 0.
        float angle = (elapsed * spinSpeed / 1000f) % 360f - 90f;
        canvas.drawArc(circleBounds, angle, barLength, false, barPaint);
        // Frames are requested only from here, so the loop ends once spinning is false or the view
        // is not shown.
        if (spinning && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void spin() {
        if (!spinning) {
            spinning = true;
            // Resetting startTime starts the arc again from the top.
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopSpinning() {
        // The frame being drawn completes, then no further frames are asked for; the arc stays
        // visible.
        spinning = false;
        invalidate();
    }
}
