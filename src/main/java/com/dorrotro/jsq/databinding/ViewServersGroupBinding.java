/*
 * Builds the binding for the server group row: it either inflates the layout or wraps an already
 * inflated view, then makes sure five required child views exist under the root. Both inflate
 * overloads funnel into bind, which looks the children up by ID in a fixed order and either
 * constructs the binding or throws naming the first ID it could not find. The root FrameLayout is
 * reachable through the root field and getRoot.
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
 * 服务器分组布局样式的LayoutBinding类
 */
public final class ViewServersGroupBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given view to FrameLayout, so a root of another type
   * ends in ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  public ViewServersGroupBinding(@NonNull FrameLayout root, @NonNull View bottomDivider,
      @NonNull AppCompatImageView imageCategoryGroupSpeedRefresh,
      @NonNull AppCompatImageView imageGroupIndicator, @NonNull LinearLayout layoutCategoryGroup,
      @NonNull AppCompatTextView textCategoryGroup) {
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
  public static ViewServersGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view; attaching is then done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_servers_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersGroupBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each break leaves it on the failed lookup, so only the first
    // missing view is reported and the later ones are never searched.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.imageCategoryGroupSpeedRefresh;
      AppCompatImageView imageCategoryGroupSpeedRefresh = rootView.findViewById(R.id.imageCategoryGroupSpeedRefresh);
      if (imageCategoryGroupSpeedRefresh == null) {
        break missingId;
      }

      id = R.id.imageGroupIndicator;
      AppCompatImageView imageGroupIndicator = rootView.findViewById(R.id.imageGroupIndicator);
      if (imageGroupIndicator == null) {
        break missingId;
      }

      id = R.id.layoutCategoryGroup;
      LinearLayout layoutCategoryGroup = rootView.findViewById(R.id.layoutCategoryGroup);
      if (layoutCategoryGroup == null) {
        break missingId;
      }

      id = R.id.textCategoryGroup;
      AppCompatTextView textCategoryGroup = rootView.findViewById(R.id.textCategoryGroup);
      if (textCategoryGroup == null) {
        break missingId;
      }

      return new ViewServersGroupBinding((FrameLayout) rootView, bottomDivider,
          imageCategoryGroupSpeedRefresh, imageGroupIndicator, layoutCategoryGroup,
          textCategoryGroup);
    }
    // getResourceName gives the package:type/entry form of the ID, so the exception text is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
