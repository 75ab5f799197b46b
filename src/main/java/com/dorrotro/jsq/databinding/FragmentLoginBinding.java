/*
 * Binds the fragment_login layout. inflate builds the tree and optionally attaches it, then bind
 * checks in a fixed order that seven required child views exist by id before it wraps the root as
 * a ConstraintLayout. A missing view stops bind at the first failed lookup and throws a
 * NullPointerException naming that view's resource id.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.PasswordEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to ConstraintLayout, so a layout with another root type
   * throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  // Only the root view is kept; the child views are looked up but not stored.
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnLogin,
      @NonNull FrameLayout btnRechargeCard, @NonNull PasswordEditText editEmail,
      @NonNull AppCompatTextView editEmailTitle, @NonNull PasswordEditText editPassword,
      @NonNull AppCompatTextView editPasswordTitle, @NonNull AppCompatTextView register) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; the addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = 2131361929;
      AppCompatTextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = 2131362057;
      FrameLayout btnRechargeCard = rootView.findViewById(id);
      if (btnRechargeCard == null) {
        break missingId;
      }

      id = 2131362490;
      PasswordEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = 2131362498;
      AppCompatTextView editEmailTitle = rootView.findViewById(id);
      if (editEmailTitle == null) {
        break missingId;
      }

      id = 2131362507;
      PasswordEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = 2131362514;
      AppCompatTextView editPasswordTitle = rootView.findViewById(id);
      if (editPasswordTitle == null) {
        break missingId;
      }

      id = 2131362528;
      AppCompatTextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, btnRechargeCard,
          editEmail, editEmailTitle, editPassword, editPasswordTitle, register);
    }
    // Reached only via a break. For example, if editEmail is missing, the error names the resource
    // with id 2131362490, and editEmailTitle and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
