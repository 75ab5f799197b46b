package com.dorrotro.jsq.app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dorrotro.jsq.R;

import me.jessyan.autosize.AutoSize;

import razerdp.basepopup.BasePopupWindow;

public class SingleBtnPopup extends BasePopupWindow implements View.OnClickListener {
    public Activity activity;
    public TextView titleView;
    public TextView contentView;

    public SingleBtnPopup(Activity context) {
        super(context);
        this.activity = context;
        // Views are looked up during construction, so setContent and setTitle can be called right
        // after.
        initViews();
    }

    public final void initViews() {
        S(d(R.layout.dialog_single_btn));
        X(Gravity.CENTER);
        h(R.id.positiveButton).setOnClickListener(this);
        contentView = h(R.id.tv_content);
        titleView = h(R.id.textTitle);
    }

    public void setContent(String content) {
        // A null or empty value leaves the current text unchanged.
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
    }


    public void setTitle(String title) {
        // A null or empty value leaves the current title unchanged.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }


    @Override
    public void a0() {
        // AutoSize adaptation for the owning activity is cancelled before the base a0 runs.
        AutoSize.cancelAdapt(activity);
        super.a0();
    }

    @Override
    public Animation A() {
        ScaleAnimation sa = new ScaleAnimation(.9f, 1.0f, .9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }

    @Override
    public Animation w() {
        ScaleAnimation sa = new ScaleAnimation(1.0f, .9f, 1.0f, .9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }


    @Override
    public void onClick(View v) {
        // Only positiveButton is handled. e() runs before the listener, and a null listener is
        // allowed.
        if (v.getId() == R.id.positiveButton) {
            e();
            if (null != confirmListener) {
                confirmListener.onConfirm();
            }
        }
    }

    public ConfirmListener confirmListener;

    /**
     * Replaces any earlier listener; null stops callbacks.
     */
    public void setOnConfirmClickListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {

        void onConfirm();
    }
}
