/*
 * Inflates or binds the item_popup_window_spinner_eidt_text layout, a LinearLayout with the image
 * view imageCross and the text view sp_item_text. inflate creates the tree, adds it to the parent
 * only on request, and passes it to bind. bind requires both children and raises a
 * NullPointerException naming the first one missing.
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

public final class ItemPopupWindowSpinnerEidtTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemPopupWindowSpinnerEidtTextBinding(@NonNull LinearLayout rootView,
                                                  @NonNull AppCompatImageView imageCross, @NonNull AppCompatTextView spItemText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupWindowSpinnerEidtTextBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent shape the layout parameters. The
        // explicit addView that follows is the only place the view gets attached.
        View root = inflater.inflate(R.layout.item_popup_window_spinner_eidt_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupWindowSpinnerEidtTextBinding bind(@NonNull View rootView) {
        // imageCross is looked up before sp_item_text. With neither present, id still holds
        // imageCross at the break, so the message names imageCross.
        int id;
        missingId:
        {
            id = R.id.imageCross;
            AppCompatImageView imageCross = rootView.findViewById(id);
            if (imageCross == null) {
                break missingId;
            }

            id = R.id.sp_item_text;
            AppCompatTextView spItemText = rootView.findViewById(id);
            if (spItemText == null) {
                break missingId;
            }

            // Both children must have the declared classes. A plain TextView under
            // sp_item_text throws ClassCastException instead of the missing-view exception.
            return new ItemPopupWindowSpinnerEidtTextBinding((LinearLayout) rootView, imageCross,
                    spItemText);
        }
        // The resource name of the failing ID, resolved from the root's Resources, is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPopupWindowSpinnerEidtTextBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload neither attaches the view nor uses a parent, so the root's own layout
        // attributes are not turned into layout parameters until the view is added somewhere.
        return inflate(inflater, null, false);
    }
}
