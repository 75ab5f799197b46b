/*
 * Wraps the include_toolbar layout, whose root is a Toolbar holding the text views
 * btn_text_message and text_title. Both inflate methods create the view tree and pass it to bind.
 * bind checks that both children exist before building the binding, and it also works on a Toolbar
 * already placed in a hierarchy. getRoot returns that Toolbar.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class IncludeToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;

    public IncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatTextView btnTextMessage,
                                  @NonNull Toolbar includeToolbar, @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without adding the view. The root
        // is then added only when attachToParent is set, so it is never attached twice.
        View root = inflater.inflate(R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeToolbarBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so after a break it names the first missing view.
        // If btn_text_message is found but text_title is not, the message names text_title.
        int id;
        missingId:
        {
            id = R.id.btn_text_message;
            AppCompatTextView btnTextMessage = rootView.findViewById(id);
            if (btnTextMessage == null) {
                break missingId;
            }

            // The root itself is the toolbar child, so the root must be a Toolbar or this cast
            // throws ClassCastException.
            Toolbar includeToolbar = (Toolbar) rootView;

            id = R.id.text_title;
            AppCompatTextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            return new IncludeToolbarBinding((Toolbar) rootView, btnTextMessage,
                    includeToolbar, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
