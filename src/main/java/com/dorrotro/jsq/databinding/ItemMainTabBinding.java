/*
 * Inflates or binds the item_main_tab layout, a ConstraintLayout holding the image view img_tab
 * and the text view tv_tab. inflate always inflates without attaching, adds the root to the parent
 * only on request, and then calls bind. bind verifies both children before building the binding.
 * The one-argument inflate passes no parent and does not attach.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ItemMainTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgTab,
                               @NonNull AppCompatTextView tvTab) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attachment happens below
        // through addView, so the view is added once at most.
        View root = inflater.inflate(R.layout.item_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainTabBinding bind(@NonNull View rootView) {
        // img_tab is checked before tv_tab. If both are missing, the exception names img_tab.
        int id;
        missingId:
        {
            id = R.id.img_tab;
            AppCompatImageView imgTab = rootView.findViewById(id);
            if (imgTab == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            AppCompatTextView tvTab = rootView.findViewById(id);
            if (tvTab == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException,
            // even though both children were found.
            return new ItemMainTabBinding((ConstraintLayout) rootView, imgTab, tvTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
