/*
 * Inflates or binds the layout_specify_apps_list_header layout, a FrameLayout holding one
 * LinearLayout with the ID layoutAddApps. inflate creates the tree, optionally attaches it, and
 * hands it to bind. bind requires that single child and casts the root to FrameLayout.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class LayoutSpecifyAppsListHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LayoutSpecifyAppsListHeaderBinding(@NonNull FrameLayout rootView,
                                               @NonNull LinearLayout layoutAddAppsList) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpecifyAppsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters here. The view is attached by the explicit
        // addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_specify_apps_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpecifyAppsListHeaderBinding bind(@NonNull View rootView) {
        // There is a single lookup, so a failure message can only ever name layoutAddApps.
        int id;
        missingId:
        {
            id = R.id.layoutAddApps;
            LinearLayout layoutAddApps = rootView.findViewById(id);
            if (layoutAddApps == null) {
                break missingId;
            }

            // The root must be a FrameLayout, and the child found under layoutAddApps must be a
            // LinearLayout. Otherwise a ClassCastException is thrown instead of the missing-view
            // exception.
            return new LayoutSpecifyAppsListHeaderBinding((FrameLayout) rootView, layoutAddApps);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSpecifyAppsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
