/*
 * Binds the first-level server item layout, checking seven required child views (a divider, two
 * images, a row layout and three text views) under a FrameLayout root. Callers either inflate
 * through the overloads or call bind on an existing view; every path runs the same lookup and the
 * same missing-ID error.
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

/**
 * 一级服务器列表子项样式的LayoutBinding类
 */
public final class ViewServersLevelOneItemBinding implements ViewBinding {
  /**
   * Assigned from the view given to bind, after its cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  public ViewServersLevelOneItemBinding(@NonNull FrameLayout root, @NonNull View bottomDivider,
      @NonNull AppCompatImageView imageFlag, @NonNull AppCompatImageView imageNextLevel,
      @NonNull LinearLayout layoutRandomConnection, @NonNull AppCompatTextView textCategoryTitle,
      @NonNull AppCompatTextView textProvince, @NonNull AppCompatTextView textServerNumber) {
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
  public static ViewServersLevelOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true then adds it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_servers_level_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelOneItemBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here. If, say, imageFlag is absent, the break fires with id
    // still equal to R.id.imageFlag, so the message names imageFlag and the five later IDs are
    // never searched.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      AppCompatImageView imageFlag = rootView.findViewById(R.id.imageFlag);
      if (imageFlag == null) {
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

      id = R.id.textProvince;
      AppCompatTextView textProvince = rootView.findViewById(R.id.textProvince);
      if (textProvince == null) {
        break missingId;
      }

      id = R.id.textServerNumber;
      AppCompatTextView textServerNumber = rootView.findViewById(R.id.textServerNumber);
      if (textServerNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout's top element
      // is a FrameLayout.
      return new ViewServersLevelOneItemBinding((FrameLayout) rootView, bottomDivider, imageFlag,
          imageNextLevel, layoutRandomConnection, textCategoryTitle, textProvince, textServerNumber
          );
    }
    // Converts the stored ID into its full resource name so the exception text shows the entry
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
