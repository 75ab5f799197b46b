/*
 * Inflates or binds the dialog_vpn_mode layout and returns a wrapper around its LinearLayout root
 * once a FrameLayout and a text view with the expected IDs are found. The no-parent inflate
 * delegates to the three-argument one, which hands the inflated view to bind.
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

public final class DialogVpnModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogVpnModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutTitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVpnModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVpnModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The explicit addView below does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_vpn_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVpnModeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw with id still set to the
    // lookup that failed. layoutTitle is checked before textTitle, so it is reported first when
    // both are missing.
    missingId: {
      id = R.id.layoutTitle;
      FrameLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogVpnModeBinding((LinearLayout) rootView, layoutTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
