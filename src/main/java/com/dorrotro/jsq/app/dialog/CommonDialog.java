/*
 * A popup that reports a two-button choice to an optional ConfirmListener. onClick dismisses
 * first, then sends the cancel view to onCancel and the ok view to onConfirm; clicks on any other
 * id only dismiss.
 */
package com.dorrotro.jsq.app.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.dorrotro.jsq.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonDialog extends BasePopupWindow implements View.OnClickListener {

    public ConfirmListener confirmListener;

    protected CommonDialog() {
        super(null, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so it happens even when no listener is set or the id matches
        // neither case.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (null != confirmListener) {
                    confirmListener.onCancel();
                }
                break;

            case R.id.tv_ok:
                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public void setOnConfirmClickListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    @Override
    public Animation onCreateShowAnimation() {
        // Show and dismiss share the library's default scale animation, with true passed for show
        // and false for dismiss.
        return getDefaultScaleAnimation(true);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
