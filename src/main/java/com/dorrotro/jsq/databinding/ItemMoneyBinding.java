/*
 * Inflates or binds the item_money layout. Its LinearLayout root doubles as the layoutPay view and
 * holds the image view iv_selected and the text views tv_days, tv_money, tv_original and
 * text_vip_content. inflate creates the tree, optionally attaches it, and then calls bind. bind
 * checks each child by ID, in order, before building the binding.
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

public final class ItemMoneyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemMoneyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSelected,
                             @NonNull LinearLayout layoutPay, @NonNull AppCompatTextView tvDays,
                             @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvOriginal,
                             @NonNull AppCompatTextView textVipContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoneyBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added below only if requested. This keeps the
        // parent's layout parameters without adding the view twice.
        View root = inflater.inflate(R.layout.item_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoneyBinding bind(@NonNull View rootView) {
        // The lookup order is iv_selected, then the root cast for layoutPay, then tv_days,
        // tv_money, tv_original and text_vip_content. id names the failing ID whenever a lookup
        // comes back null.
        int id;
        missingId:
        {
            id = R.id.iv_selected;
            AppCompatImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            // layoutPay is the root itself, so it cannot be missing. A root that is not a
            // LinearLayout throws ClassCastException here, after iv_selected was found and before
            // tv_days is checked.
            LinearLayout layoutPay = (LinearLayout) rootView;

            id = R.id.tv_days;
            AppCompatTextView tvDays = rootView.findViewById(id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_money;
            AppCompatTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_original;
            AppCompatTextView tvOriginal = rootView.findViewById(id);
            if (tvOriginal == null) {
                break missingId;
            }

            // text_vip_content is checked last. If only it is absent, the four earlier text
            // lookups all succeed first and the message names text_vip_content.
            id = R.id.text_vip_content;
            AppCompatTextView textVipContent = rootView.findViewById(id);
            if (textVipContent == null) {
                break missingId;
            }

            return new ItemMoneyBinding((LinearLayout) rootView, ivSelected, layoutPay, tvDays,
                    tvMoney, tvOriginal, textVipContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
