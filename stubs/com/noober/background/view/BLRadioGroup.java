/*
 * Stand-in for BackgroundLibrary's BLRadioGroup (com.noober.background.view), which is not served
 * here. The library only adds bl_* drawing attributes; here it is a plain RadioGroup, as the
 * layouts and ViewVpnProtocolBinding use it.
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class BLRadioGroup extends RadioGroup {

    public BLRadioGroup(Context context) {
        super(context);
    }

    /**
     * Any bl_* attributes in attrs go unread here.
     */
    public BLRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
