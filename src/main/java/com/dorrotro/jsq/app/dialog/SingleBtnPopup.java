/*
 * A centred single-button popup on the dialog_single_btn layout. The constructor inflates the
 * layout and wires the positive button to onClick. setTitle and setContent fill the text views
 * afterwards, and a click dismisses the popup before calling the optional ConfirmListener.
 */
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
        // The activity is kept so that showPopupWindow can hand it to AutoSize.cancelAdapt.
        this.activity = context;
        initViews();
    }

    public final void initViews() {
        setContentView(createPopupById(R.layout.dialog_single_btn));
        setPopupGravity(Gravity.CENTER);
        // positiveButton must exist in the layout, since its listener is set with no null check;
        // tv_content and textTitle are dereferenced only later, in setContent and setTitle.
        findViewById(R.id.positiveButton).setOnClickListener(this);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.textTitle);
    }

    public void setContent(String content) {
        // Null or empty text is ignored and the layout's existing text stays; for example,
        // setContent("") changes nothing.
        if (!TextUtils.isEmpty(content))
            contentView.setText(content);
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }


    @Override
    public void showPopupWindow() {
        // AutoSize adaptation for the owning activity is cancelled before the base showPopupWindow runs.
        AutoSize.cancelAdapt(activity);
        super.showPopupWindow();
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Showing scales both axes from 90% to 100% around the centre in 200 ms;
        // onCreateDismissAnimation runs the reverse.
        ScaleAnimation sa = new ScaleAnimation(.9f, 1.0f, .9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        ScaleAnimation sa = new ScaleAnimation(1.0f, .9f, 1.0f, .9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        return sa;
    }


    @Override
    public void onClick(View v) {
        // Only positiveButton is handled. dismiss() runs before the listener, and a null listener is
        // allowed.
        if (v.getId() == R.id.positiveButton) {
            dismiss();
            if (null != confirmListener) {
                confirmListener.onConfirm();
            }
        }
    }

    public ConfirmListener confirmListener;

    public void setOnConfirmClickListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {

        void onConfirm();
    }
}
