/*
 * Binds the layout_row_text_group row, whose ConstraintLayout root must hold label and value text
 * views. inflate reads the layout and passes the root to bind, which stops at the first missing
 * child and throws with its resource name. Only the root view is stored.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class LayoutRowTextGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutRowTextGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelTv, @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowTextGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowTextGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached with addView after inflation, so a null parent works unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_row_text_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowTextGroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // For example, if labelTv is found but valueTv is not, the break leaves id on R.id.valueTv
      // and the message names that view.
      id = R.id.labelTv;
      AppCompatTextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      AppCompatTextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      return new LayoutRowTextGroupBinding((ConstraintLayout) rootView, labelTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
