/*
 * Inflates or binds the view_add_sub_edittext layout, a LinearLayout with the buttons btn_add and
 * btn_remove and the edit text ed_num. inflate creates the tree, optionally attaches it, and calls
 * bind. bind checks the three children in order before building the binding and throws for the
 * first one absent.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewAddSubEdittextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ViewAddSubEdittextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton addBtn,
                                      @NonNull AppCompatButton subBtn, @NonNull AppCompatEditText numEt) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddSubEdittextBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching. The root is added to the parent once,
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_add_sub_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddSubEdittextBinding bind(@NonNull View rootView) {
        // The checks run in the order btn_add, btn_remove, ed_num. If both buttons exist but
        // ed_num does not, the message names ed_num.
        int id;
        missingId:
        {
            id = R.id.btn_add;
            AppCompatButton addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            // The view with the ID btn_remove is the one bound to the subBtn parameter.
            id = R.id.btn_remove;
            AppCompatButton subBtn = rootView.findViewById(id);
            if (subBtn == null) {
                break missingId;
            }

            id = R.id.ed_num;
            AppCompatEditText numEt = rootView.findViewById(id);
            if (numEt == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // all three children were found.
            return new ViewAddSubEdittextBinding((LinearLayout) rootView, addBtn, subBtn, numEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewAddSubEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
