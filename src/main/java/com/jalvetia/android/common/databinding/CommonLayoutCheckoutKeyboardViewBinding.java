/*
 * Holds typed references to the thirteen keys of the checkout keyboard layout: clear, delete,
 * enter and the digits 0 to 9. inflate builds the layout and passes it to bind, and bind can also
 * wrap a view that is already inflated. bind checks every key in a fixed order and throws, naming
 * the first missing ID, so each field is set whenever a binding exists. The root is cast to
 * LinearLayout and must be one.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * Binds common_layout_checkout_keyboard_view, the keys of CheckoutKeyboardView.
 */
public final class CommonLayoutCheckoutKeyboardViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnClear;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnEnter;

  /**
   * btnNum0 to btnNum9 are ten separate fields, one per digit, not an array, so code handling
   * every digit must name each one.
   */
  @NonNull
  public final AppCompatTextView btnNum0;

  @NonNull
  public final AppCompatTextView btnNum1;

  @NonNull
  public final AppCompatTextView btnNum2;

  @NonNull
  public final AppCompatTextView btnNum3;

  @NonNull
  public final AppCompatTextView btnNum4;

  @NonNull
  public final AppCompatTextView btnNum5;

  @NonNull
  public final AppCompatTextView btnNum6;

  @NonNull
  public final AppCompatTextView btnNum7;

  @NonNull
  public final AppCompatTextView btnNum8;

  @NonNull
  public final AppCompatTextView btnNum9;

  private CommonLayoutCheckoutKeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnClear, @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnEnter, @NonNull AppCompatTextView btnNum0, @NonNull AppCompatTextView btnNum1, @NonNull AppCompatTextView btnNum2, @NonNull AppCompatTextView btnNum3, @NonNull AppCompatTextView btnNum4, @NonNull AppCompatTextView btnNum5, @NonNull AppCompatTextView btnNum6, @NonNull AppCompatTextView btnNum7, @NonNull AppCompatTextView btnNum8, @NonNull AppCompatTextView btnNum9) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDelete = btnDelete;
    this.btnEnter = btnEnter;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
  }

  /**
   * Returns the root typed as LinearLayout, so callers can use its orientation and weights without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCheckoutKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, as the inflater cannot make
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCheckoutKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs after inflation and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_layout_checkout_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCheckoutKeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return below, with id left at the key that was missing.
    missingId: {
      id = R.id.btn_clear;
      AppCompatTextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      AppCompatTextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      // Digits are checked from 0 upward after the three action keys, so when several keys are
      // missing the first absent action key is the one reported.
      id = R.id.btn_num_0;
      AppCompatTextView btnNum0 = rootView.findViewById(id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btn_num_1;
      AppCompatTextView btnNum1 = rootView.findViewById(id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btn_num_2;
      AppCompatTextView btnNum2 = rootView.findViewById(id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btn_num_3;
      AppCompatTextView btnNum3 = rootView.findViewById(id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btn_num_4;
      AppCompatTextView btnNum4 = rootView.findViewById(id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btn_num_5;
      AppCompatTextView btnNum5 = rootView.findViewById(id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btn_num_6;
      AppCompatTextView btnNum6 = rootView.findViewById(id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btn_num_7;
      AppCompatTextView btnNum7 = rootView.findViewById(id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btn_num_8;
      AppCompatTextView btnNum8 = rootView.findViewById(id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btn_num_9;
      AppCompatTextView btnNum9 = rootView.findViewById(id);
      if (btnNum9 == null) {
        break missingId;
      }

      // All thirteen keys were found; the constructor takes them in the same order as the lookups.
      return new CommonLayoutCheckoutKeyboardViewBinding((LinearLayout) rootView, btnClear, btnDelete, btnEnter, btnNum0, btnNum1, btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9);
    }
    // Runs only after a break, turning the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
