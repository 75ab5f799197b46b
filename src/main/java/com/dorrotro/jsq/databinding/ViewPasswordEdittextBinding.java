/*
 * Binds the password input layout, a LinearLayout with a clear image, an edit text, a
 * show-password image, an error text and a bottom line view. inflate loads
 * R.layout.view_password_edittext and passes the root to bind. bind checks the five children in a
 * fixed order and wraps the LinearLayout root. The first missing child stops the checks and is
 * reported by resource name in a NullPointerException.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewPasswordEdittextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewPasswordEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearText, @NonNull AppCompatEditText edInput,
      @NonNull AppCompatImageView showPwd, @NonNull AppCompatTextView tvErrorTips,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent without attaching gives the root fitting layout params while keeping the
    // inflated root as the returned view.
    View root = inflater.inflate(R.layout.view_password_edittext, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordEdittextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Five lookups in order; id is assigned before each, so a break identifies exactly the first
    // child that is absent and later ones are not searched.
    missingId: {
      id = R.id.clear_text;
      AppCompatImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.ed_input;
      // The input must be an AppCompatEditText; a view with this id of another type throws
      // ClassCastException instead of taking the missing-view path.
      AppCompatEditText edInput = rootView.findViewById(id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.show_pwd;
      AppCompatImageView showPwd = rootView.findViewById(id);
      if (showPwd == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      AppCompatTextView tvErrorTips = rootView.findViewById(id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // The bottom line is typed as plain View, so only its presence is checked, not its class.
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed and throws
      // ClassCastException for any other root type.
      return new ViewPasswordEdittextBinding((LinearLayout) rootView, clearText, edInput, showPwd,
          tvErrorTips, vBottomLine);
    }
    // For example, if the first four views exist but the bottom line does not, the message ends in
    // id/v_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
