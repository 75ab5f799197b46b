/*
 * Wraps the recent-servers header layout, whose one required child is an XExpandableListView. Both
 * inflate overloads end in bind, which checks that the list view exists under the root and returns
 * a binding holding the root FrameLayout, or throws naming the missing ID.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.XExpandableListView;

/**
 * 应用最近服务器列表的LayoutBinding类
 */
public final class ViewServersHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ViewServersHeaderBinding(@NonNull FrameLayout root,
      @NonNull XExpandableListView listViewRecently) {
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
  public static ViewServersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is added to it separately when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_servers_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewServersHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      XExpandableListView listViewRecently = rootView.findViewById(R.id.listViewRecently);
      if (listViewRecently == null) {
        // id is set only in this branch, the sole path to the throw below, so it is always
        // assigned when read.
        id = R.id.listViewRecently;
        break missingId;
      }
      return new ViewServersHeaderBinding((FrameLayout) rootView, listViewRecently);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
