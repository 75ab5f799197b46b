/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which is not served
 * here. The app only declares it in a layout (IncludeViewpagerBinding) and never sets a navigator,
 * so it is a plain FrameLayout.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
