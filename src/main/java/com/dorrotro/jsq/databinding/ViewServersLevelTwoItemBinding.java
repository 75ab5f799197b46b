/*
 * Binds the second-level server item layout: a FrameLayout root whose divider, server checkbox,
 * next-level image, row layout and two text views must all be present. Inflation and direct
 * binding share bind, which verifies them in a fixed order and throws on the first one absent.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * 二级服务器列表子项样式的LayoutBinding类
 */
public final class ViewServersLevelTwoItemBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind; a layout root other than FrameLayout fails there.
   */
  @NonNull
  public final FrameLayout root;

  public ViewServersLevelTwoItemBinding(@NonNull FrameLayout root, @NonNull View bottomDivider,
      @NonNull AppCompatCheckBox checkboxServer, @NonNull AppCompatImageView imageNextLevel,
      @NonNull LinearLayout layoutRandomConnection, @NonNull AppCompatTextView textCategoryTitle,
      @NonNull AppCompatTextView textServerNumber) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view here, so parent must then be non-null; with false the
    // caller decides where the view goes.
    View root = inflater.inflate(R.layout.view_servers_level_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelTwoItemBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched so the throw below can name it; once a lookup returns
    // null the remaining ones are skipped.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      // This resource ID is snake_case while its local variable is camelCase, so search for
      // checkbox_server when editing the layout.
      id = R.id.checkbox_server;
      AppCompatCheckBox checkboxServer = rootView.findViewById(R.id.checkbox_server);
      if (checkboxServer == null) {
        break missingId;
      }

      id = R.id.imageNextLevel;
      AppCompatImageView imageNextLevel = rootView.findViewById(R.id.imageNextLevel);
      if (imageNextLevel == null) {
        break missingId;
      }

      id = R.id.layoutRandomConnection;
      LinearLayout layoutRandomConnection = rootView.findViewById(R.id.layoutRandomConnection);
      if (layoutRandomConnection == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      AppCompatTextView textCategoryTitle = rootView.findViewById(R.id.textCategoryTitle);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textServerNumber;
      AppCompatTextView textServerNumber = rootView.findViewById(R.id.textServerNumber);
      if (textServerNumber == null) {
        break missingId;
      }

      return new ViewServersLevelTwoItemBinding((FrameLayout) rootView, bottomDivider,
          checkboxServer, imageNextLevel, layoutRandomConnection, textCategoryTitle,
          textServerNumber);
    }
    // Example: with the checkbox missing, id is R.id.checkbox_server here and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
