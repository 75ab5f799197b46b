/*
 * Binds the server row layout, a ConstraintLayout that must contain a divider, a Group, a progress
 * bar, a status image, a status text and a title text. bind checks them in that order and throws
 * on the first absent ID; otherwise the binding exposes the root and the title text view as public
 * fields, the title being the one child reachable through this class.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * 服务器列表子项样式的LayoutBinding类
 */
public final class ViewServersRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under the ID textServerRowTitle, not titleText, so renaming one does not rename the
   * other.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public ViewServersRowBinding(@NonNull ConstraintLayout root, @NonNull View bottomDivider,
      @NonNull Group groupStatus, @NonNull ProgressBar imageProgressBar,
      @NonNull AppCompatImageView imageServerRowStatusResult,
      @NonNull AppCompatTextView textServerRowStatusResult,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so it gets matching layout params, then added only when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_servers_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersRowBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup; the break leaves it on whichever view was absent first.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.groupStatus;
      // Group is a ConstraintLayout helper that controls the visibility of the views it
      // references.
      Group groupStatus = rootView.findViewById(R.id.groupStatus);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.imageProgressBar;
      ProgressBar imageProgressBar = rootView.findViewById(R.id.imageProgressBar);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.imageServerRowStatusResult;
      AppCompatImageView imageServerRowStatusResult = rootView.findViewById(R.id.imageServerRowStatusResult);
      if (imageServerRowStatusResult == null) {
        break missingId;
      }

      id = R.id.textServerRowStatusResult;
      AppCompatTextView textServerRowStatusResult = rootView.findViewById(R.id.textServerRowStatusResult);
      if (textServerRowStatusResult == null) {
        break missingId;
      }

      id = R.id.textServerRowTitle;
      AppCompatTextView titleText = rootView.findViewById(R.id.textServerRowTitle);
      if (titleText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a different root type in the layout makes this throw
      // ClassCastException.
      return new ViewServersRowBinding((ConstraintLayout) rootView, bottomDivider, groupStatus,
          imageProgressBar, imageServerRowStatusResult, textServerRowStatusResult, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
