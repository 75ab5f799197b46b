/*
 * Binds the app-list item layout, a FrameLayout holding an app icon image, a check image and an
 * app-name text. Both inflate overloads end in bind, which looks up each required child and builds
 * the binding. getRoot then returns the FrameLayout so the caller can place it. A layout missing
 * any of the three views fails in bind with a message naming the first one absent.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewAppsListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewAppsListItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageAppIcon, @NonNull AppCompatImageView imageCheck,
      @NonNull AppCompatTextView textAppName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // inflated root itself goes to bind; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.view_apps_list_item, parent, false);
    // Passing true with a null parent throws NullPointerException from addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppsListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order and the first one that finds nothing leaves the block with
    // id still holding that view's id; the return inside is reached only when all three exist.
    missingId: {
      id = R.id.imageAppIcon;
      AppCompatImageView imageAppIcon = rootView.findViewById(id);
      if (imageAppIcon == null) {
        break missingId;
      }

      id = R.id.imageCheck;
      AppCompatImageView imageCheck = rootView.findViewById(id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.textAppName;
      AppCompatTextView textAppName = rootView.findViewById(id);
      if (textAppName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout, but only after
      // every child lookup has succeeded.
      return new ViewAppsListItemBinding((FrameLayout) rootView, imageAppIcon, imageCheck,
          textAppName);
    }
    // getResourceName yields the package:type/entry form, so if the icon is found but the check
    // image is not, the message ends in id/imageCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
