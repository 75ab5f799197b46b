/*
 * Binds the select-apps-new fragment layout, whose root is a CoordinatorLayout. inflate builds
 * R.layout.fragment_select_apps_new, and bind requires a RecyclerView, a FrameLayout, a
 * ProgressBar and a StickyNestedScrollView by ID. If one is missing, bind throws a
 * NullPointerException naming the first absent ID in that order. Otherwise the binding wraps the
 * cast root.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

public final class FragmentSelectAppsNewBinding implements ViewBinding {
  /**
   * The root is typed CoordinatorLayout, so getRoot returns it as that type without a cast by
   * callers.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  public FragmentSelectAppsNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvAppList, @NonNull FrameLayout flContent,
      @NonNull ProgressBar progressIndicator, @NonNull StickyNestedScrollView scrollView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAppsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes layout params. attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_apps_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAppsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAppsNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvAppList;
      RecyclerView rvAppList = rootView.findViewById(R.id.rvAppList);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = rootView.findViewById(R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }

      // Looked up under R.id.scroll_view. The generic findViewById result is cast on assignment,
      // so a view of another type under this ID raises ClassCastException here instead of the
      // missing-view error.
      id = R.id.scroll_view;
      StickyNestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentSelectAppsNewBinding((CoordinatorLayout) rootView, rvAppList, flContent,
          progressIndicator, scrollView);
    }
    // If, for example, progressIndicator is missing, id was last set to R.id.progressIndicator, so
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
