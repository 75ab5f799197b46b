/*
 * Binds the home app-selection row, a RelativeLayout holding a hint text and a right indicator
 * image. inflate loads R.layout.view_home_select_app, attaches it if asked and forwards it to
 * bind. bind requires both children, reuses the root as rootLayout, and returns the binding. The
 * first absent child is named in a NullPointerException.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewHomeSelectAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewHomeSelectAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView configItemHint,
      @NonNull AppCompatImageView configItemRightIndicator, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false the inflated root, not the
    // parent, is passed to bind.
    View root = inflater.inflate(R.layout.view_home_select_app, parent, false);
    // Passing true without a parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSelectAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The hint is checked before the indicator; a break leaves id on whichever was first missing.
    missingId: {
      id = R.id.configItemHint;
      AppCompatTextView configItemHint = rootView.findViewById(id);
      if (configItemHint == null) {
        break missingId;
      }

      id = R.id.configItemRightIndicator;
      AppCompatImageView configItemRightIndicator =
          rootView.findViewById(id);
      if (configItemRightIndicator == null) {
        break missingId;
      }

      // rootLayout is the same object as the root, taken by casting rather than by lookup.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ViewHomeSelectAppBinding((RelativeLayout) rootView, configItemHint,
          configItemRightIndicator, rootLayout);
    }
    // Only a break reaches this; the name shows which of the two ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
