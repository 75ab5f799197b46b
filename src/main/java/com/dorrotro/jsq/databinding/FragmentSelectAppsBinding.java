/*
 * Binds the select-apps fragment layout. inflate builds R.layout.fragment_select_apps and hands
 * the root to bind, which requires a RecyclerView, a FrameLayout and a LinearLayout by ID. The
 * first absent view ends bind with a NullPointerException naming it. Otherwise the root is cast to
 * LinearLayout and wrapped in the binding, whose getRoot returns it.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentSelectAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSelectAppsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAppList, @NonNull FrameLayout flContent,
      @NonNull LinearLayout layoutFavoriteServerEmptyTip) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_select_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAppsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvAppList;
      RecyclerView rvAppList = rootView.findViewById(R.id.rvAppList);
      if (rvAppList == null) {
        break missingId;
      }

      // The resource ID is R.id.fl_content while the local is flContent, so an error for this view
      // names fl_content.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteServerEmptyTip;
      LinearLayout layoutFavoriteServerEmptyTip = rootView.findViewById(R.id.layoutFavoriteServerEmptyTip);
      if (layoutFavoriteServerEmptyTip == null) {
        break missingId;
      }

      return new FragmentSelectAppsBinding((LinearLayout) rootView, rvAppList, flContent,
          layoutFavoriteServerEmptyTip);
    }
    // Reached only through a break. With rvAppList found but fl_content missing, id is
    // R.id.fl_content, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
