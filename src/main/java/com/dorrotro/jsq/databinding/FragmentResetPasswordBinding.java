/*
 * Binds the reset-password fragment layout. inflate builds R.layout.fragment_reset_password and
 * passes its root to bind. bind looks up thirteen required child views by ID and throws a
 * NullPointerException naming the first one that is absent. When all are present, bind casts the
 * root to LinearLayout and constructs the binding, whose getRoot returns that root. Both inflate
 * overloads end in bind, and bind can also be called on its own for a view inflated elsewhere.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.PasswordEditText;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * The inflated layout root, held as the LinearLayout that bind cast it to; getRoot returns this
   * same instance on every call.
   */
  @NonNull
  public final LinearLayout rootView;

  public FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull FrameLayout flBack,
      @NonNull AppCompatImageView imgPasswordInvalidRe,
      @NonNull PasswordEditText inputConfirmPashword,
      @NonNull AppCompatTextView textAccountInvalid,
      @NonNull PasswordEditText inputMobilePassword,
      @NonNull AppCompatTextView textOldPasswordInvalid,
      @NonNull PasswordEditText inputVerificationCode,
      @NonNull AppCompatTextView textPasswordInvalid,
      @NonNull PasswordEditText inputVerificationCheckCode,
      @NonNull AppCompatTextView textRePasswordInvalid,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textTitleAccount) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new layout root rather than parent. When
    // parent is given, the inflater still uses it to apply the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are ignored until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break missingId skips the return and jumps to the error path below, taking with it
    // whichever ID was last assigned to id.
    missingId: {
      // id is set before each lookup, so at a break it holds the ID of the view just found
      // missing. For example, if btnConfirm is present but flBack is not, id equals R.id.flBack
      // when the block is left.
      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = rootView.findViewById(R.id.flBack);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.imgPasswordInvalidRe;
      AppCompatImageView imgPasswordInvalidRe = rootView.findViewById(R.id.imgPasswordInvalidRe);
      if (imgPasswordInvalidRe == null) {
        break missingId;
      }

      id = R.id.inputConfirmPashword;
      PasswordEditText inputConfirmPashword = rootView.findViewById(R.id.inputConfirmPashword);
      if (inputConfirmPashword == null) {
        break missingId;
      }

      id = R.id.textAccountInvalid;
      AppCompatTextView textAccountInvalid = rootView.findViewById(R.id.textAccountInvalid);
      if (textAccountInvalid == null) {
        break missingId;
      }

      id = R.id.inputMobilePassword;
      PasswordEditText inputMobilePassword = rootView.findViewById(R.id.inputMobilePassword);
      if (inputMobilePassword == null) {
        break missingId;
      }

      id = R.id.textOldPasswordInvalid;
      AppCompatTextView textOldPasswordInvalid = rootView.findViewById(R.id.textOldPasswordInvalid);
      if (textOldPasswordInvalid == null) {
        break missingId;
      }

      id = R.id.inputVerificationCode;
      PasswordEditText inputVerificationCode = rootView.findViewById(R.id.inputVerificationCode);
      if (inputVerificationCode == null) {
        break missingId;
      }

      id = R.id.textPasswordInvalid;
      AppCompatTextView textPasswordInvalid = rootView.findViewById(R.id.textPasswordInvalid);
      if (textPasswordInvalid == null) {
        break missingId;
      }

      id = R.id.inputVerificationCheckCode;
      PasswordEditText inputVerificationCheckCode = rootView.findViewById(R.id.inputVerificationCheckCode);
      if (inputVerificationCheckCode == null) {
        break missingId;
      }

      id = R.id.textRePasswordInvalid;
      AppCompatTextView textRePasswordInvalid = rootView.findViewById(R.id.textRePasswordInvalid);
      if (textRePasswordInvalid == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleAccount;
      AppCompatTextView textTitleAccount = rootView.findViewById(R.id.textTitleAccount);
      if (textTitleAccount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, btnConfirm, flBack,
          imgPasswordInvalidRe, inputConfirmPashword, textAccountInvalid, inputMobilePassword,
          textOldPasswordInvalid, inputVerificationCode, textPasswordInvalid,
          inputVerificationCheckCode, textRePasswordInvalid, textTitle, textTitleAccount);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message ends
    // with the readable name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
