/*
 * Draws a horizontal progress bar: a rounded outline and, inside it, a fill whose width follows
 * progress / maxProgress. The fill is painted into an offscreen bitmap clipped to the progress
 * width. That bitmap becomes a BitmapShader for a rounded rectangle, so the fill gets the same
 * corners as the outline. readAttributes runs in the constructor, and onMeasure builds the paints,
 * rectangle and bitmap through initPaints. onDraw uses those objects, so measuring must happen
 * before drawing.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dorrotro.jsq.R;

public class FlikerProgressBar extends View {
    public int textSize;
    public int normalColor;
    public int pausedColor;
    /**
     * Picked from pausedColor or normalColor only in initPaints, so changing paused later keeps
     * the old colour until the size changes.
     */
    public int currentColor;
    public int cornerRadius;
    public int strokeWidth;
    public float progress;
    public float maxProgress = 100;
    /**
     * While paused is true, setProgress ignores new values.
     */
    public boolean paused;
    public boolean finished;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint textPaint;
    public RectF progressRect;
    public BitmapShader shader;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;

    /**
     * Height used when the height spec is AT_MOST, as with wrap_content.
     */
    public int defaultHeightDp = 13;

    public FlikerProgressBar(Context context) {
        this(context, null, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private String getProgressText() {
        if (finished) {
            return "下载完成";
        } else {
            if (!paused) {
                return "下载中" + progress + "%";
            } else {
                return "继续";
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStroke(canvas);
        drawProgress(canvas);
    }

    public final int dpToPx(int value) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero: 13 dp at density 2.75 is 35.75, giving 35 px.
        return (int) (value * density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED also takes the spec size, which can be 0.
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                height = dpToPx(defaultHeightDp);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                break;
        }
        // The dimension is set first because initPaints and initBitmap read getMeasuredWidth and
        // getMeasuredHeight.
        setMeasuredDimension(width, height);
        // Paints and the bitmap are built again whenever the measured size changes.
        if (bitmap == null || bitmap.getWidth() != Math.max(1, width - strokeWidth) || bitmap.getHeight() != Math.max(1, height - strokeWidth)) {
            initPaints();
        }
    }

    public final void drawStroke(Canvas canvas) {
        strokePaint.setColor(currentColor);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, strokePaint);
    }

    public final void drawProgress(Canvas canvas) {
        fillPaint.setColor(currentColor);
        // For example, progress 25 of 100 on a 400 px wide view gives a fill ending at x 100;
        // progress 0 gives an empty clip and no visible fill.
        float right = progress / maxProgress * getMeasuredWidth();
        // The earlier fill is cleared first, so a lower progress shows a shorter fill. save/restore
        // keep the clip limited to this one fill of the offscreen bitmap.
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmapCanvas.save();
        bitmapCanvas.clipRect(0, 0, right, getMeasuredHeight());
        bitmapCanvas.drawColor(currentColor);
        bitmapCanvas.restore();
        // CLAMP repeats the bitmap's edge pixels outside its bounds; a new shader is made on each
        // draw.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, fillPaint);
    }

    public void setProgress(float progress) {
        if (!paused) {
            // Values at or above maxProgress are stored as maxProgress and set finished; lower
            // values, negatives included, are stored unchanged.
            if (progress < maxProgress) {
                this.progress=progress;
            } else {
                this.progress=maxProgress;
                markFinished();
            }
            invalidate();
        }
    }
    public void markFinished(){
        // Only sets the flag and does not redraw; setProgress calls invalidate right after calling
        // it.
        finished=true;
    }
    public float getProgress() {
        return progress;
    }

    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        // The rectangle is inset by strokeWidth on every side of the measured size.
        progressRect = new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
        if (paused) {
            currentColor = pausedColor;
        } else {
            currentColor = normalColor;
        }
        initBitmap();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.FlikerProgressBar);
        try {
            // Dimensions arrive in pixels and are truncated to int; the defaults 12, 0 and 1 are
            // raw pixels as well.
            textSize  = (int)typedArray.getDimension(R.styleable.FlikerProgressBar_flikerTextSize, 12);
            normalColor = typedArray.getColor(R.styleable.FlikerProgressBar_flikerLoadingColor, Color.parseColor("#40c4ff"));
            pausedColor = typedArray.getColor(R.styleable.FlikerProgressBar_flikerStopColor, Color.parseColor("#ff9800"));
            cornerRadius = (int)typedArray.getDimension(R.styleable.FlikerProgressBar_flikerRadius,0);
            strokeWidth  = (int)typedArray.getDimension(R.styleable.FlikerProgressBar_flikerBorderWidth,1);
        } finally {
            typedArray.recycle();
        }
    }
    public final void initBitmap(){
        // The bitmap is strokeWidth smaller in each direction, and at least 1 x 1 while the view
        // has no size yet.
        bitmap = Bitmap.createBitmap(Math.max(1, getMeasuredWidth() - strokeWidth), Math.max(1, getMeasuredHeight() - strokeWidth), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }
}
