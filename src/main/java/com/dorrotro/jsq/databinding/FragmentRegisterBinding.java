/*
 * Binds the fragment_register layout with a NestedScrollView root. inflate builds the tree and
 * optionally adds it to parent. bind then checks nine required views by id in a fixed order and
 * wraps the root only if all are present. The first failed lookup ends bind with a
 * NullPointerException whose message carries that view's resource name.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.PasswordEditText;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the cast in bind.
   */
  @NonNull
  public final NestedScrollView rootView;

  // Only the root view is kept; the child views are looked up but not stored.
  public FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnRegister,
      @NonNull AppCompatTextView buttonGetEmailVerifyCode,
      @NonNull FrameLayout editCheckCode,
      @NonNull PasswordEditText editEmail,
      @NonNull PasswordEditText editEmailVerifyCode,
      @NonNull PasswordEditText editPassword,
      @NonNull AppCompatTextView textPrivacyUrlAndTerms,
      @NonNull PasswordEditText textWebUrlKey,
      @NonNull AppCompatTextView vertifyCode) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and parent only contributes
    // layout params. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that the value seen after a break is the one that
      // failed.
      id = 2131361928;
      AppCompatTextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = 2131361932;
      AppCompatTextView buttonGetEmailVerifyCode = rootView.findViewById(id);
      if (buttonGetEmailVerifyCode == null) {
        break missingId;
      }

      id = 2131362057;
      FrameLayout editCheckCode = rootView.findViewById(id);
      if (editCheckCode == null) {
        break missingId;
      }

      id = 2131362488;
      PasswordEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = 2131362502;
      PasswordEditText editEmailVerifyCode = rootView.findViewById(id);
      if (editEmailVerifyCode == null) {
        break missingId;
      }

      id = 2131362507;
      PasswordEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.textPrivacyUrlAndTerms;
      AppCompatTextView textPrivacyUrlAndTerms = rootView.findViewById(id);
      if (textPrivacyUrlAndTerms == null) {
        break missingId;
      }

      id = 2131362512;
      PasswordEditText textWebUrlKey = rootView.findViewById(id);
      if (textWebUrlKey == null) {
        break missingId;
      }

      id = 2131362529;
      AppCompatTextView vertifyCode = rootView.findViewById(id);
      if (vertifyCode == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; the cast throws ClassCastException if the root is
      // not a NestedScrollView.
      return new FragmentRegisterBinding((NestedScrollView) rootView, btnRegister,
          buttonGetEmailVerifyCode, editCheckCode, editEmail, editEmailVerifyCode, editPassword,
          textPrivacyUrlAndTerms, textWebUrlKey, vertifyCode);
    }
    // Only reached by a break. For example, a missing editEmail stops bind with the name of id
    // 2131362488, and the later five views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
