/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which is not served here. The thin
 * progress bar AgentWeb draws over the top edge of the page (package-private helper).
 */
package com.just.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

final class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    IndicatorView(Context context, int color) {
        super(context);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        setVisibility(GONE);
    }

    /** 0..100; the bar shows while loading and hides once the page reaches 100. */
    void setProgress(int newProgress) {
        // The bar jumps straight to the new width, while the library's indicator animates towards
        // it and fades out at the end.
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
