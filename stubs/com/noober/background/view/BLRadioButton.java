/*
 * Stand-in for BackgroundLibrary's BLRadioButton (com.noober.background.view), which is not served
 * here. The library only adds bl_* drawing attributes; here it is a plain RadioButton (AppCompat),
 * as the layouts and ShowVpnPop/ViewVpnProtocolBinding use it.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class BLRadioButton extends AppCompatRadioButton {

    public BLRadioButton(Context context) {
        super(context);
    }

    /**
     * Any bl_* attributes in attrs are passed on unread, so no drawables are built from them.
     */
    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
