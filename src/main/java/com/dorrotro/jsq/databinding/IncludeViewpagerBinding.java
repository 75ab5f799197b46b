/*
 * Binds an already inflated view tree that holds a toolbar, a MagicIndicator, a ViewPager2 and a
 * FrameLayout, each found by ID under the given root. bind is the only factory here. It checks the
 * four children in order and throws as soon as one is absent. The root is never cast, so it may be
 * any View type.
 */
package com.dorrotro.jsq.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrotro.jsq.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IncludeViewpagerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IncludeViewpagerBinding(@NonNull View rootView, @NonNull Toolbar includeViewpagerToolbar,
                                    @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager,
                                    @NonNull FrameLayout viewpagerLinear) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeViewpagerBinding bind(@NonNull View rootView) {
        // Lookups run in the order include_viewpager_toolbar, magic_indicator, view_pager,
        // viewpager_linear. id keeps the last one tried, so the exception names the first missing
        // view and the later ones are not checked.
        int id;
        missingId:
        {
            id = R.id.include_viewpager_toolbar;
            Toolbar includeViewpagerToolbar = rootView.findViewById(id);
            if (includeViewpagerToolbar == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewpager_linear;
            FrameLayout viewpagerLinear = rootView.findViewById(id);
            if (viewpagerLinear == null) {
                break missingId;
            }

            return new IncludeViewpagerBinding(rootView, includeViewpagerToolbar, magicIndicator,
                    viewPager, viewpagerLinear);
        }
        // getResourceName returns the full package:type/entry form, so a missing pager gives a
        // message ending in id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
