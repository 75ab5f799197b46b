/*
 * Draws a thin horizontal bar whose percentage label slides along it with the progress. The
 * constructor converts the sizes from dp and sp, onMeasure sets the height to the taller of the
 * text and the two bars, and onDraw lays out the reached bar, the label and the unreached bar from
 * left to right on every redraw. The public setters keep progress within 0..max and trigger a
 * redraw.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written in it: the reached part is drawn on the
 * left, then the "NN%" text, then the unreached part. Progress is an int from 0 to max (100 by
 * default); values outside are clamped.
 */
public class NumberProgressBar extends View {
    public int progress;
    public int max = 100;
    /**
     * These three colours are read only in the constructor, which copies them into the paints;
     * changing a field afterwards does not change what is drawn.
     */
    public int reachedColor = 0xFF3EADFF;
    public int unreachedColor = 0xFFCCCCCC;
    public int textColor = 0xFF3EADFF;
    /**
     * The constructor sets these in px: at density 2 the reached bar is 4 px, the unreached bar 2
     * px and the gap beside the text 6 px. textSize follows scaledDensity, so it honours the
     * user's font scale.
     */
    public float reachedBarHeight;
    public float unreachedBarHeight;
    public float textSize;
    public float textOffset;
    public Paint reachedPaint;
    public Paint unreachedPaint;
    public Paint textPaint;

    public NumberProgressBar(Context context) {
        this(context, null, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        reachedBarHeight = 2f * density;
        unreachedBarHeight = 1f * density;
        textSize = 10f * scaledDensity;
        textOffset = 3f * density;
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);
        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..max; redraws only when the value changes.
     */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(max, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * A max of 0 or less is ignored. The current progress is clamped to the new max.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Progress that already fits is left as it is, so raising max from 100 to 200 at
            // progress 50 shows 25%.
            if (progress > max) {
                progress = max;
            }
            invalidate();
        }
    }

    public String getProgressText() {
        // Integer arithmetic truncates: 2 of 3 gives 200 / 3 = 66%.
        return (progress * 100 / max) + "%";
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ascent is negative, so descent minus ascent is the full text height; with the default
        // sizes the text is taller than either bar.
        int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
        int wanted = Math.max(textHeight, (int) Math.ceil(Math.max(reachedBarHeight, unreachedBarHeight)));
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The width takes whatever the parent offers, for EXACTLY and AT_MOST alike; only an
        // UNSPECIFIED parent gets the suggested minimum width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float available = right - left;
        if (available <= 0) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        String text = getProgressText();
        float textWidth = textPaint.measureText(text);
        // For example 40 of 100 on a 300 px bar puts the text start at 120 px.
        float textStart = left + (available - textWidth) * progress / max;
        // The reached bar is skipped until there is more than textOffset of room before the text,
        // so no rectangle of zero or negative width is drawn at low progress.
        if (textStart - left > textOffset) {
            canvas.drawRect(left, centerY - reachedBarHeight / 2, textStart - textOffset,
                    centerY + reachedBarHeight / 2, reachedPaint);
        }
        // Shifting the baseline by half of descent plus ascent centres the text vertically on the
        // bar line.
        float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textBaseline, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress the unreached part would start past the right edge, so it is not drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right,
                    centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}
