/*
 * Binds a tab label layout whose root is itself the text view, so no child lookup happens and no
 * missing-ID error is possible. bind only checks for null and casts the given view.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class ViewTablayoutTabTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Both parameters refer to the same view when built through bind.
   */
  public ViewTablayoutTabTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTablayoutTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTablayoutTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot true adds the view to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_tablayout_tab_text, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTablayoutTabTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to AppCompatTextView; passing any other view type throws
    // ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ViewTablayoutTabTextBinding((AppCompatTextView) rootView, textView);
  }
}
