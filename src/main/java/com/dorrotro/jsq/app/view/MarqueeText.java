/*
 * A TextView that claims focus at all times and passes only focus gains on to TextView, so a loss
 * of focus, for the view or its window, never reaches it.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView {
    // 只在获得焦点时交给父类处理，失去焦点时忽略
    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }
    // 无论如何都是认定自身为焦点
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Window focus losses are dropped, so TextView never sees the window become unfocused.
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
    public MarqueeText(Context context){
        super(context);
    }
    public MarqueeText(Context context, AttributeSet attrs){
        super(context, attrs);
    }
}
