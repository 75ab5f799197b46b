/*
 * Binds the specify-apps fragment layout. inflate builds R.layout.fragment_specify_apps, and bind
 * requires a SwipeRecyclerView, a ConfigItemView and a TextView by ID. bind throws a
 * NullPointerException naming the first missing view in that order. Otherwise it casts the root to
 * LinearLayout and builds the binding returned by getRoot.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.ConfigItemView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSpecifyAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSpecifyAppsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView rvSpecifyApps, @NonNull ConfigItemView layoutSpecifyApps,
      @NonNull TextView textTip) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecifyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_specify_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecifyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and no
    // container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecifyAppsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvSpecifyApps;
      SwipeRecyclerView rvSpecifyApps = rootView.findViewById(R.id.rvSpecifyApps);
      if (rvSpecifyApps == null) {
        break missingId;
      }

      id = R.id.layoutSpecifyApps;
      ConfigItemView layoutSpecifyApps = rootView.findViewById(R.id.layoutSpecifyApps);
      if (layoutSpecifyApps == null) {
        break missingId;
      }

      id = R.id.textTip;
      // Typed as plain TextView, so any TextView subclass under R.id.textTip satisfies the lookup.
      TextView textTip = rootView.findViewById(R.id.textTip);
      if (textTip == null) {
        break missingId;
      }

      // All three views exist here. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentSpecifyAppsBinding((LinearLayout) rootView, rvSpecifyApps, layoutSpecifyApps,
          textTip);
    }
    // If rvSpecifyApps exists but layoutSpecifyApps does not, id is R.id.layoutSpecifyApps and the
    // message names it; textTip is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
