/*
 * Binds the fragment_main layout, whose root must be a ConstraintLayout holding a ViewPager and a
 * TabLayout under the two ids checked in bind. inflate builds and optionally attaches the tree.
 * bind looks up both views in order and throws a NullPointerException naming the first id that is
 * absent.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorrotro.jsq.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // Only the root view is kept; the child views are looked up but not stored.
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager,
      @NonNull TabLayout vpTab) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params. Attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // viewPager is checked first, so if both views are missing the error names this id.
      id = 2131362224;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362464;
      TabLayout vpTab = rootView.findViewById(id);
      if (vpTab == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, viewPager, vpTab);
    }
    // Only reached by a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
