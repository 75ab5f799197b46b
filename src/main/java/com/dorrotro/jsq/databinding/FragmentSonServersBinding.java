/*
 * Binds the son-servers fragment layout. inflate builds R.layout.fragment_son_servers, and bind
 * requires a SwipeRecyclerView and a SmartRefreshLayout by ID. If either is absent, bind throws a
 * NullPointerException naming the first missing one. Otherwise the root is cast to LinearLayout
 * and wrapped in the binding that getRoot returns.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrotro.jsq.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSonServersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSonServersBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView rvServerList, @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSonServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the new root. attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_son_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSonServersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot into its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSonServersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvServerList;
      SwipeRecyclerView rvServerList = rootView.findViewById(R.id.rvServerList);
      if (rvServerList == null) {
        break missingId;
      }

      // Checked only after rvServerList is found, so when both are missing the error names
      // rvServerList.
      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(R.id.smartLayout);
      if (smartLayout == null) {
        break missingId;
      }

      // Reached with both views present. A root that is not a LinearLayout fails this cast.
      return new FragmentSonServersBinding((LinearLayout) rootView, rvServerList,
          smartLayout);
    }
    // id holds whichever of the two IDs was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
