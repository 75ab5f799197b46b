/*
 * Binds the home route layout, a RelativeLayout holding a lock-state image and a SwitchCompat.
 * inflate loads R.layout.view_home_route and passes it to bind. bind checks the image, reuses the
 * root as rootLayout, then checks the switch. A missing child is reported by name through a
 * NullPointerException.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewHomeRouteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewHomeRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageNetworkLockState, @NonNull RelativeLayout rootLayout,
      @NonNull SwitchCompat rbNetworkLockHome) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the value passed to bind; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.view_home_route, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRouteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is set before each lookup so a break names the view that was not found.
    missingId: {
      id = R.id.imageNetworkLockState;
      AppCompatImageView imageNetworkLockState = rootView.findViewById(id);
      if (imageNetworkLockState == null) {
        break missingId;
      }

      // rootLayout is the root itself; the cast comes before the switch lookup, so a root that is
      // not a RelativeLayout throws ClassCastException even when the switch is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rbNetworkLockHome;
      // Reached only after the image lookup and the root cast succeed.
      SwitchCompat rbNetworkLockHome = rootView.findViewById(id);
      if (rbNetworkLockHome == null) {
        break missingId;
      }

      return new ViewHomeRouteBinding((RelativeLayout) rootView, imageNetworkLockState, rootLayout,
          rbNetworkLockHome);
    }
    // For example, a layout lacking only the switch produces a message ending in
    // id/rbNetworkLockHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
