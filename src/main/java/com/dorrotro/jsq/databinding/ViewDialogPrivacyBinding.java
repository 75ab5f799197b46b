/*
 * Binds the privacy dialog layout, which has the same set of required children as the general
 * dialog: title and content frames, content and title texts, positive and negative button texts, a
 * button row and two dividers. inflate loads R.layout.view_dialog_privacy and forwards the root to
 * bind. bind checks every child in order, then wraps the LinearLayout root. A missing child is
 * reported by resource name through a NullPointerException.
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

public final class ViewDialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewDialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull View buttonMiddleDivider,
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
  public static ViewDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the inflated root; the parent only
    // shapes its layout params, and any attaching is done separately below.
    View root = inflater.inflate(R.layout.view_dialog_privacy, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPrivacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Because id is assigned before each findViewById, a break always leaves it naming the first
    // child not found; children after that point are not searched.
    missingId: {
      id = R.id.buttonMiddleDivider;
      // Typed as View, so the dividers may be any view class; only their presence is checked.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here, after the
      // child checks succeed.
      return new ViewDialogPrivacyBinding((LinearLayout) rootView, buttonMiddleDivider,
          buttonTopDivider, layoutButton, layoutContent, layoutTitle, negativeButton,
          positiveButton, textTitle, tvContent);
    }
    // For example, if layoutButton is the first absent view, the message ends in id/layoutButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
