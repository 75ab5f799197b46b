/*
 * A popup offering three connection modes. A click on the TCP, UDP or auto row checks that row's
 * radio button, reports a mode string to the optional RadioCheckedListener and then dismisses the
 * popup.
 */
package com.dorrotro.jsq.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.noober.background.view.BLRadioButton;
import com.dorrotro.jsq.R;

import razerdp.basepopup.BasePopupWindow;

public class ShowVpnPop extends BasePopupWindow implements View.OnClickListener {

    public ShowVpnPop(Context context) {
        super(context);
    }



    public interface RadioCheckedListener {
        void onSelected(String mode);
    }

    public RadioCheckedListener radioListener;
    /**
     * These radio buttons are not assigned here; they must be set before any row is clicked,
     * because onClick calls setChecked on them.
     */
    public BLRadioButton udpRadio, tcpRadio, autoRadio;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.layoutImplTCP:
                tcpRadio.setChecked(true);
                if (null != radioListener) {
                    radioListener.onSelected("TCP");
                }
                break;
            case R.id.layoutImplUDP:
                udpRadio.setChecked(true);
                if (null != radioListener) {
                    radioListener.onSelected("UDP");
                }
                break;
            case R.id.layoutImplAuto:
                autoRadio.setChecked(true);
                if (null != radioListener) {
                    // The auto row passes this literal rather than a Latin-letter code like the
                    // other two rows, so listeners must match it exactly.
                    radioListener.onSelected("自动");
                }
                break;
            default:
                break;
        }
        // Dismissal runs after every click, including ids matched by no case above.
        dismiss();

    }

    public void setOnRadioButtonCheckedListener(RadioCheckedListener listener) {
        this.radioListener = listener;
    }


    @Override
    public Animation onCreateShowAnimation() {
        // Both axes scale from 90% to 100% about the centre over 200 ms; the dismiss animation
        // runs the reverse.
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


}
