/*
 * Inflates or binds the item_message layout, a LinearLayout with the three text views tv_content,
 * tv_createTime and tv_titleName. inflate builds the tree, optionally adds it to a parent, and
 * hands it to bind. bind looks the children up by ID and throws on the first one it cannot find.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
                               @NonNull TextView tvCreateTime, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating with false, so the parent's addView runs only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // The order is tv_content, tv_createTime, tv_titleName. If the first two exist but
        // tv_titleName does not, id still holds tv_titleName and the message names it.
        int id;
        missingId:
        {
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_createTime;
            TextView tvCreateTime = rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_titleName;
            TextView tvTitleName = rootView.findViewById(id);
            if (tvTitleName == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException here
            // rather than the missing-view exception.
            return new ItemMessageBinding((LinearLayout) rootView, tvContent, tvCreateTime,
                    tvTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout parameters are generated for the root, so its layout
        // attributes take effect only once it is added to a container.
        return inflate(inflater, null, false);
    }
}
