/*
 * A TextView that holds an optional CountDownTimer, assigned from outside, and cancels it when the
 * view leaves its window.
 */
package com.dorrotro.jsq.app.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTextView extends AppCompatTextView {

    public CountDownTimer timer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null-checked, and the field is cleared after cancelling, so repeated calls do nothing
     * further and a new timer can be assigned.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }
}
