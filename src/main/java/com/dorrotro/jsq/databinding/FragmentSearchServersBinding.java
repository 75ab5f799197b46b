/*
 * Binds the search-servers fragment layout. inflate builds R.layout.fragment_search_servers and
 * passes its root to bind, which requires six child views by ID, among them a RecyclerView and an
 * AppCompatEditText. bind throws a NullPointerException naming the first missing ID in lookup
 * order. Otherwise it casts the root to LinearLayout and builds the binding that getRoot exposes.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentSearchServersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSearchServersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutGlobalTask,
      @NonNull RecyclerView rvSearchList, @NonNull View statusBarView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatEditText tvKeyword) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent contributes only layout params. Passing true for
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchServersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = rootView.findViewById(R.id.layoutEmpty);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutGlobalTask;
      LinearLayout layoutGlobalTask = rootView.findViewById(R.id.layoutGlobalTask);
      if (layoutGlobalTask == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = rootView.findViewById(R.id.rvSearchList);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // Typed as plain View, so this check passes for any view carrying R.id.statusBarView; only
      // its absence fails.
      View statusBarView = rootView.findViewById(R.id.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvKeyword;
      AppCompatEditText tvKeyword = rootView.findViewById(R.id.tvKeyword);
      if (tvKeyword == null) {
        break missingId;
      }

      // All six lookups succeeded here. A root that is not a LinearLayout fails the cast with
      // ClassCastException, not with the NullPointerException below.
      return new FragmentSearchServersBinding((LinearLayout) rootView, layoutEmpty, layoutGlobalTask,
          rvSearchList, statusBarView, tvCancel, tvKeyword);
    }
    // id still holds the ID set just before the failed lookup. If rvSearchList is missing while
    // layoutEmpty and layoutGlobalTask exist, the reported name is that of R.id.rvSearchList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
