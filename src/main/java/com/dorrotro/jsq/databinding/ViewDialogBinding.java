/*
 * Binds the general dialog layout, a LinearLayout with a title frame, a content frame holding
 * content text, a button row with positive and negative texts, and two divider views. inflate
 * loads R.layout.view_dialog, optionally adds it to a parent, and hands it to bind. bind verifies
 * the nine required children one by one and returns the binding around the LinearLayout root. Any
 * absent child raises a NullPointerException naming it.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull View buttonMiddleDivider,
      @NonNull View buttonTopDivider, @NonNull LinearLayout layoutButton,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutTitle,
      @NonNull AppCompatTextView negativeButton, @NonNull AppCompatTextView positiveButton,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-appropriate layout
    // params while keeping the return value equal to the new root.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    // Requires a non-null parent when true; null would throw from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups in a fixed order; the first null breaks out with id pointing at that view, and
    // the constructor call at the end runs only if none broke.
    missingId: {
      id = R.id.buttonMiddleDivider;
      // The dividers are looked up as plain View, so any view type with this id satisfies the
      // check.
      View buttonMiddleDivider = rootView.findViewById(id);
      if (buttonMiddleDivider == null) {
        break missingId;
      }

      id = R.id.buttonTopDivider;
      View buttonTopDivider = rootView.findViewById(id);
      if (buttonTopDivider == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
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

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups pass and throws ClassCastException for a
      // root of another type.
      return new ViewDialogBinding((LinearLayout) rootView, buttonMiddleDivider, buttonTopDivider,
          layoutButton, layoutContent, layoutTitle, negativeButton, positiveButton, textTitle,
          tvContent);
    }
    // The resource name makes the message readable, e.g. ending in id/tv_content when only the
    // content text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
