/*
 * Draws a two-state switch whose track colour and knob position both follow one float,
 * knobPosition, from 0 to 1. setChecked, called directly or through toggle and performClick,
 * stores the new state, moves knobPosition (animated when attached to a window, at once otherwise)
 * and then notifies the listener. onDraw only reads knobPosition, so the colour fades and the knob
 * slides together. Detaching cancels any animation and snaps knobPosition to the checked state.
 */
package com.dorrotro.jsq.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round knob. A click toggles it (only while it is
 * clickable and enabled), and every change of the checked state, by click or by setChecked, is
 * reported once to the OnCheckedChangeListener. The knob slides to its new side over 200 ms.
 */
public class SwitchButton extends View implements Checkable {

    /**
     * Called after the checked state has changed.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * The track colours are read on every draw; knobColor is read only by the constructor, which
     * copies it into knobPaint.
     */
    public int checkedColor = 0xFF3EADFF;
    public int uncheckedColor = 0xFFDDDDDD;
    public int knobColor = Color.WHITE;
    public int defaultWidthDp = 46;
    public int defaultHeightDp = 26;
    public boolean checked;
    // 0 = knob at the left (off), 1 = knob at the right (on).
    public float knobPosition;
    public Paint trackPaint;
    public Paint knobPaint;
    public RectF trackRect = new RectF();
    /**
     * Only one animator runs at a time, because animateKnob cancels the previous one before
     * starting another.
     */
    public ValueAnimator knobAnimator;
    public OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(knobColor);
        // Clickable unless the layout or a caller says otherwise.
        setClickable(true);
        setFocusable(true);
    }

    public final int dpToPx(int value) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 46 dp at density 2.75 is 126.5 and
        // gives 127 px.
        return (int) (value * density + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dpToPx(defaultWidthDp) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dpToPx(defaultHeightDp) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        trackRect.set(left, top, right, bottom);
        // A corner radius of half the height makes both ends of the track full semicircles.
        float radius = trackRect.height() / 2f;
        trackPaint.setColor(blend(uncheckedColor, checkedColor, knobPosition));
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        // The knob is inset by 12% of the radius, at least 1 px: a 52 px high track has radius 26,
        // inset 3.12 and knob radius 22.88.
        float inset = Math.max(1f, radius * 0.12f);
        float knobRadius = radius - inset;
        // The knob centre travels the width minus two radii: on a 92 px wide track it sits at left
        // + 26 when off and left + 66 when on.
        float cx = left + radius + (trackRect.width() - 2 * radius) * knobPosition;
        canvas.drawCircle(cx, top + radius, knobRadius, knobPaint);
    }

    /**
     * Linear blend between two colours, fraction 0 giving from and 1 giving to.
     */
    public static int blend(int from, int to, float fraction) {
        // Each channel is interpolated on its own and truncated: halfway from 221 to 62 gives 221
        // - 79.5 = 141.5, stored as 141.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean performClick() {
        // Only reached through a click while clickable and enabled (View.onTouchEvent) or a direct
        // call; toggling first lets click listeners see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is shown at half opacity; this replaces any alpha set on the view
        // before.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Setting the state it already has does nothing and calls no listener.
     */
    @Override
    public void setChecked(boolean isChecked) {
        if (checked == isChecked) {
            return;
        }
        // The state is stored before the listener runs, so isChecked inside the callback already
        // returns the new value.
        checked = isChecked;
        animateKnob(isChecked ? 1f : 0f);
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public final void animateKnob(float target) {
        if (knobAnimator != null) {
            // Cancelling the running animator keeps two animators from writing knobPosition at
            // once.
            knobAnimator.cancel();
        }
        if (!isAttachedToWindow()) {
            // Nothing on screen yet: jump straight to the end position.
            knobPosition = target;
            invalidate();
            return;
        }
        // Starting from the current knobPosition rather than from 0 or 1 lets a toggle in
        // mid-slide reverse from where the knob is.
        knobAnimator = ValueAnimator.ofFloat(knobPosition, target);
        knobAnimator.setDuration(200);
        knobAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        knobAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (knobAnimator != null) {
            knobAnimator.cancel();
            knobAnimator = null;
        }
        // Snapping to the end position means a reattached switch shows the right side even though
        // its animation was cut short.
        knobPosition = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }
}
