/*
 * Holds typed references to the seven views of the dialog layout, so callers skip repeated
 * lookups. Both inflate overloads build the layout and end in bind, which can also wrap a view
 * inflated elsewhere. bind looks each required ID up in a fixed order and throws on the first one
 * absent, naming it, so a binding is never returned half filled. The root must be a FrameLayout,
 * since bind casts it to one.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * Binds common_fragment_dialog, the layout of CorpDialogFragment.
 */
public final class CommonFragmentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView actionCancel;

  @NonNull
  public final AppCompatTextView actionConfirm;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final AppCompatImageView dialogIcon;

  @NonNull
  public final View dialogLine2;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private CommonFragmentDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView actionCancel, @NonNull AppCompatTextView actionConfirm, @NonNull AppCompatImageView dialogClose, @NonNull AppCompatTextView dialogContent, @NonNull AppCompatImageView dialogIcon, @NonNull View dialogLine2, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogLine2 = dialogLine2;
    this.dialogTitle = dialogTitle;
  }

  /**
   * The layout's outermost view, the one to attach or show.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; attaching, when asked, is a separate step.
    View root = inflater.inflate(R.layout.common_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still holding the ID that failed.
    missingId: {
      id = R.id.action_cancel;
      AppCompatTextView actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_confirm;
      AppCompatTextView actionConfirm = rootView.findViewById(id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      AppCompatTextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      AppCompatImageView dialogIcon = rootView.findViewById(id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_line2;
      View dialogLine2 = rootView.findViewById(id);
      if (dialogLine2 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new CommonFragmentDialogBinding((FrameLayout) rootView, actionCancel, actionConfirm, dialogClose, dialogContent, dialogIcon, dialogLine2, dialogTitle);
    }
    // getResourceName gives the full package:id/name form, so the message points at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
