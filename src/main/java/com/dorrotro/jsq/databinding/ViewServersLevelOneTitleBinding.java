/*
 * Binds the first-level title layout, a RelativeLayout root holding one required text view. The
 * inflate overloads delegate to bind, which returns a binding if that text view is found and
 * otherwise throws with its resource name.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * 一级服务器列表标题子项样式的LayoutBinding类
 */
public final class ViewServersLevelOneTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ViewServersLevelOneTitleBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView textTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelOneTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelOneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no attachment requested, the view is returned unattached; parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.view_servers_level_one_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersLevelOneTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatTextView textTitle = rootView.findViewById(R.id.textTitle);
      if (textTitle == null) {
        // id is written just before leaving the block, so the throw always reports textTitle.
        id = R.id.textTitle;
        break missingId;
      }
      // The cast requires the layout's top element to be a RelativeLayout; anything else fails
      // with ClassCastException.
      return new ViewServersLevelOneTitleBinding((RelativeLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
