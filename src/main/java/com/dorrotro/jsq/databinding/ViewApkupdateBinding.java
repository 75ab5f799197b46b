/*
 * Inflates or binds the view_apkupdate layout, a LinearLayout holding a LinearLayout butlayout,
 * the text views negativeButton, positiveButton and tv_content, the image view tv_top, and two
 * plain Views v_line and v_line2. inflate creates the tree, adds it to a parent on request, and
 * calls bind. bind looks up all seven children by ID, in order, and throws for the first missing
 * one.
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

public final class ViewApkupdateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ViewApkupdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout butlayout,
                                 @NonNull AppCompatTextView negativeButton, @NonNull AppCompatTextView positiveButton,
                                 @NonNull AppCompatTextView tvContent, @NonNull AppCompatImageView tvTop,
                                 @NonNull View vLine, @NonNull View vLine2) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewApkupdateBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView only when requested means the view is
        // attached at most once. The parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.view_apkupdate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewApkupdateBinding bind(@NonNull View rootView) {
        // The lookups run in the order butlayout, negativeButton, positiveButton, tv_content,
        // tv_top, v_line, v_line2. id is reassigned before each one, so a break always leaves the
        // failing ID in it.
        int id;
        missingId:
        {
            id = R.id.butlayout;
            LinearLayout butlayout = rootView.findViewById(id);
            if (butlayout == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            AppCompatTextView negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            AppCompatTextView positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // tv_top must be an image view: it is typed as AppCompatImageView, so a text view
            // under this ID throws ClassCastException.
            id = R.id.tv_top;
            AppCompatImageView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.v_line;
            // v_line and v_line2 are typed as plain View, so a view of any class satisfies them,
            // and they can fail only by being absent.
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View vLine2 = rootView.findViewById(id);
            if (vLine2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // every child lookup has passed.
            return new ViewApkupdateBinding((LinearLayout) rootView, butlayout, negativeButton,
                    positiveButton, tvContent, tvTop, vLine, vLine2);
        }
        // If only v_line2 is missing, all six earlier lookups succeed and the message names
        // v_line2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewApkupdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes produce no layout parameters until the
        // view is placed in a container.
        return inflate(inflater, null, false);
    }
}
