/*
 * A mutable holder for one tab. Only the fragment class is fixed at construction; everything else
 * is set afterwards through setters.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a TabsAdapter: the fragment class, its arguments, title, icon and position.
 */
public class TabInfo {
    private final Class<? extends Fragment> fragmentClass;
    /**
     * Null until setArgs is called.
     */
    private Bundle args;
    /**
     * Null until setTitle is called.
     */
    private String title;
    /**
     * Zero until setIconRes is called.
     */
    private int iconRes;
    /**
     * Zero until setIndex is called. Nothing here keeps it in step with the tab's actual position.
     */
    private int index;

    public TabInfo(Context context, Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
