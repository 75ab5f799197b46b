/*
 * Stand-in for the AndroidAutoSize library (me.jessyan.autosize), which is not served here: only the
 * members this app calls (SingleBtnPopup). Density adaptation scales DisplayMetrics so that the
 * screen is as many dp wide as the design width; cancelling restores the system's own values.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {

    /** Manifest meta-data giving the width of the design in dp (the library's documented key). */
    static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";

    private static volatile Integer designWidthInDp;

    private AutoSize() {
    }

    /**
     * Puts the system's own density back on the activity's resources (and the application's), so
     * what is laid out next (e.g. a popup) uses unadapted dp.
     */
    public static void cancelAdapt(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        apply(activity.getResources().getDisplayMetrics(), system.density, system.densityDpi, system.scaledDensity);
        Application app = activity.getApplication();
        if (app != null) {
            apply(app.getResources().getDisplayMetrics(), system.density, system.densityDpi, system.scaledDensity);
        }
    }

    /**
     * Scales these resources' metrics so the screen width equals the design width in dp. Without a
     * design width (no meta-data found) the resources are left as they are.
     */
    static void adapt(Resources resources) {
        if (resources == null) {
            return;
        }
        int designWidth = designWidthInDp();
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidthPx = metrics.widthPixels;
        if (screenWidthPx <= 0) {
            return;
        }
        float density = (float) screenWidthPx / designWidth;
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        // This stub rounds density × 160 to get densityDpi, whereas the library truncates it with
        // an int cast.
        apply(metrics, density, Math.round(density * DisplayMetrics.DENSITY_DEFAULT), density * fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }

    /**
     * Reads design_width_in_dp from the application's manifest meta-data once. The real library
     * learns the application from a ContentProvider merged from its manifest; AAR manifests are
     * not merged here, so the current application is asked of the framework instead.
     */
    private static int designWidthInDp() {
        Integer cached = designWidthInDp;
        if (cached != null) {
            return cached;
        }
        int value = 0;
        Context context = currentApplication();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    value = metaData.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                value = 0;
            }
            designWidthInDp = value;
        }
        return value;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
