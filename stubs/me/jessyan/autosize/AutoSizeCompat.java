/*
 * Stand-in for the AndroidAutoSize library (me.jessyan.autosize), which is not served here: only the
 * members this app calls (BaseActivity.getResources).
 */
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Adapts these resources to the design width given by the manifest meta-data
     * design_width_in_dp (see AutoSize); without it the resources keep the system density.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        // This stub always adapts to the screen width. The library chooses between width and
        // height according to its base-on-width setting.
        AutoSize.adapt(resources);
    }
}
