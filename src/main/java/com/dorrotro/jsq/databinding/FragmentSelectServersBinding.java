/*
 * Binds the select-servers fragment layout, rooted in a ConstraintLayout. inflate builds
 * R.layout.fragment_select_servers, and bind requires an AppCompatImageView, an AppCompatEditText,
 * a SwipeRecyclerView and a SmartRefreshLayout by ID. The first one missing makes bind throw a
 * NullPointerException with its resource name. Otherwise the root is cast and wrapped, and getRoot
 * returns it.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrotro.jsq.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSelectServersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentSelectServersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSearch, @NonNull AppCompatEditText inputKey,
      @NonNull SwipeRecyclerView rvFavoriteServerList, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the new root. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned root carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectServersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgSearch;
      AppCompatImageView imgSearch = rootView.findViewById(R.id.imgSearch);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.inputKey;
      AppCompatEditText inputKey = rootView.findViewById(R.id.inputKey);
      if (inputKey == null) {
        break missingId;
      }

      id = R.id.rvFavoriteServerList;
      // The generic findViewById result is cast to SwipeRecyclerView on assignment, so a different
      // view type under this ID fails with ClassCastException instead of being reported as
      // missing.
      SwipeRecyclerView rvFavoriteServerList = rootView.findViewById(R.id.rvFavoriteServerList);
      if (rvFavoriteServerList == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(R.id.smartLayout);
      if (smartLayout == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast expects the layout root to be a
      // ConstraintLayout.
      return new FragmentSelectServersBinding((ConstraintLayout) rootView, imgSearch, inputKey,
          rvFavoriteServerList, smartLayout);
    }
    // id names the lookup that broke out of the block. With imgSearch and inputKey present but
    // rvFavoriteServerList absent, the message names R.id.rvFavoriteServerList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
