/*
 * Wraps the inflated action bar layout for view binding. inflate reads layout_action_bar and
 * passes the root to bind. bind checks that the action button, title and back navigation views
 * exist and fails with the name of the first one missing. Only the root is kept; the child views
 * passed to the constructor are not stored.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class LayoutActionBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionButton, @NonNull AppCompatTextView actionTitle,
      @NonNull AppCompatImageView backNavigationButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand lets parent supply layout
    // params while attaching stays optional. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // For example, if action_button and action_title are found but back_navigation_button is not,
    // the break leaves id on R.id.back_navigation_button and the message names that view.
    missingId: {
      id = R.id.action_button;
      AppCompatImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_title;
      AppCompatTextView actionTitle = rootView.findViewById(id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.back_navigation_button;
      AppCompatImageView backNavigationButton = rootView.findViewById(id);
      if (backNavigationButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutActionBarBinding((ConstraintLayout) rootView, actionButton, actionTitle,
          backNavigationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
