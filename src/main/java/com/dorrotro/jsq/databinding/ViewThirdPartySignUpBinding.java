/*
 * Binds the sign-up layout, where the root FrameLayout doubles as layoutRegister, so there is
 * nothing to look up by ID. bind rejects null and casts the view; the inflate overloads only
 * create the view before calling it.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewThirdPartySignUpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * layoutRegister is the root itself when the binding comes from bind.
   */
  public ViewThirdPartySignUpBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutRegister) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdPartySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdPartySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.view_third_party_sign_up, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdPartySignUpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails this cast with ClassCastException rather than a
    // missing-ID message.
    FrameLayout layoutRegister = (FrameLayout) rootView;

    return new ViewThirdPartySignUpBinding((FrameLayout) rootView, layoutRegister);
  }
}
