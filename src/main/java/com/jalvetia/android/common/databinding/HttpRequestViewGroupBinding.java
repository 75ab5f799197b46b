/*
 * Holds typed references to the view flipper and to the empty and error layouts, the last two
 * wrapped in their own bindings. bind looks up the empty layout, then the error layout, then the
 * flipper, and a missing one throws with its ID name. Included layouts are bound with their own
 * bind, so a view missing inside one throws from there before the later lookups run.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * Binds http_request_view_group, the loading, empty and error states of HttpViewGroup.
 */
public final class HttpRequestViewGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a bare view, giving direct access to the empty text and button.
   */
  @NonNull
  public final HttpRequestEmptyViewBinding httpEmptyLayout;

  @NonNull
  public final HttpRequestErrorViewBinding httpErrorLayout;

  @NonNull
  public final ViewFlipper httpViewFlipper;

  private HttpRequestViewGroupBinding(@NonNull FrameLayout rootView, @NonNull HttpRequestEmptyViewBinding httpEmptyLayout, @NonNull HttpRequestErrorViewBinding httpErrorLayout, @NonNull ViewFlipper httpViewFlipper) {
    this.rootView = rootView;
    this.httpEmptyLayout = httpEmptyLayout;
    this.httpErrorLayout = httpErrorLayout;
    this.httpViewFlipper = httpViewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpRequestViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpRequestViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.http_request_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpRequestViewGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.http_empty_layout;
      // The include's root is found by the include's ID, then handed to the nested bind.
      View httpEmptyLayout_ = rootView.findViewById(id);
      if (httpEmptyLayout_ == null) {
        break missingId;
      }
      // Throws from the nested bind if the included layout lacks its text or button.
      HttpRequestEmptyViewBinding httpEmptyLayout = HttpRequestEmptyViewBinding.bind(httpEmptyLayout_);

      id = R.id.http_error_layout;
      View httpErrorLayout_ = rootView.findViewById(id);
      if (httpErrorLayout_ == null) {
        break missingId;
      }
      HttpRequestErrorViewBinding httpErrorLayout = HttpRequestErrorViewBinding.bind(httpErrorLayout_);

      id = R.id.http_view_flipper;
      ViewFlipper httpViewFlipper = rootView.findViewById(id);
      if (httpViewFlipper == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one.
      return new HttpRequestViewGroupBinding((FrameLayout) rootView, httpEmptyLayout, httpErrorLayout, httpViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
