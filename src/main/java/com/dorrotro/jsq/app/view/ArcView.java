/*
 * Draws a filled band whose bottom edge bows downward: a rectangle over the upper part and a
 * quadratic curve below it, both painted with one Paint. onMeasure stores the exact size,
 * onSizeChanged fits a left-to-right gradient from startColor to endColor to the measured width,
 * and onDraw paints both shapes with that gradient.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotro.jsq.R;

public class ArcView extends View {
    public int startColor;
    public int endColor;
    public Paint paint;
    public Path path = new Path();
    public Rect rect = new Rect(0, 0, 0, 0);
    /**
     * Created on each size change; before the first one the paint has no shader and draws plain
     * startColor.
     */
    public LinearGradient gradient;
    public int arcHeight;//圆弧高度
    /**
     * width and height change only in onMeasure, and only under an EXACTLY spec; other modes keep
     * the last value, which starts at 0.
     */
    public int width;
    public int height;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //用于定义的圆弧的形状和大小的界限

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        // The rectangle stops arcHeight above the bottom: height 400 and arcHeight 178 give a
        // rectangle down to y 222.
        rect.set(0, 0, width, height - arcHeight);
        canvas.drawRect(rect, paint);

        // The arc is rebuilt on each draw, so no earlier size's arc stays in the path.
        path.reset();
        path.moveTo(0, height - arcHeight);// 此点为多边形的起点
        // The control point sits at the bottom centre, so the curve dips only halfway toward it:
        // at mid-width y = (222 + 400) / 2 = 311 in the example above. With FILL style the open
        // path is closed back along y 222.
        path.quadTo(width >> 1, height, width, height - arcHeight);
        canvas.drawPath(path, paint);

    }


    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        // The default 178 is read as raw pixels, not dp.
        arcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 178);
        startColor = typedArray.getColor(R.styleable.ArcView_arcStartColor, Color.parseColor("#232B4B"));
        // With no stop colour both gradient ends match, so the band is one solid colour.
        endColor = typedArray.getColor(R.styleable.ArcView_arcStopColor, startColor);
        paint = new Paint();
        paint.setAntiAlias(true);   //去锯齿
        typedArray.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据输入的大小模式和大小值,来确定当前View的最终宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //根据输入的大小模式和大小值,来确定当前View的最终高度
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        //对这些渐变中的各项参数进行赋值
        super.onSizeChanged(w, h, oldw, oldh);
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }
}
