/*
 * Inflates or binds the layout_empty layout. Its LinearLayout root is also bound as emptyView and
 * holds the image view loading_emptyimg. inflate creates the tree, optionally attaches it, and
 * calls bind, which needs only the one image child to be present.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
                               @NonNull AppCompatImageView emptyimg) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. It receives the view
        // below only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once. id can still be read after the block, because every
            // break follows an assignment to id.
            LinearLayout emptyView = (LinearLayout) rootView;

            id = R.id.loading_emptyimg;
            AppCompatImageView loadingEmptyimg = rootView.findViewById(id);
            if (loadingEmptyimg == null) {
                break missingId;
            }

            // The root is passed twice, once as the binding root and once as emptyView, so both
            // refer to the same LinearLayout.
            return new LayoutEmptyBinding((LinearLayout) rootView, emptyView, loadingEmptyimg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
