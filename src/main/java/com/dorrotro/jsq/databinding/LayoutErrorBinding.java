/*
 * Inflates or binds the layout_error layout. Its LinearLayout root is also bound as errorView and
 * holds the text view error_text and the image view loading_errorimg. inflate creates the tree,
 * adds it to a parent on request, and calls bind, which verifies both children.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView errorText,
                               @NonNull LinearLayout errorView, @NonNull AppCompatImageView errorimg) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The addView call below is what places the root in the parent,
        // and only when asked.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // error_text is checked first, then the root is cast for errorView, then loading_errorimg
        // is checked. A missing error_text therefore stops bind before the root type is ever
        // checked.
        int id;
        missingId:
        {
            id = R.id.error_text;
            AppCompatTextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            // errorView is the root itself, so it needs no lookup. A root of another type throws
            // ClassCastException rather than the missing-view exception.
            LinearLayout errorView = (LinearLayout) rootView;

            id = R.id.loading_errorimg;
            AppCompatImageView loadingErrorimg = rootView.findViewById(id);
            if (loadingErrorimg == null) {
                break missingId;
            }

            return new LayoutErrorBinding((LinearLayout) rootView, errorText, errorView,
                    loadingErrorimg);
        }
        // id holds error_text or loading_errorimg, whichever lookup failed, and its full resource
        // name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
