/*
 * Holds typed references to the text and the button of the empty-state layout. inflate ends in
 * bind, which looks up httpEmptyButton, then httpEmptyText, and throws naming the first ID it
 * cannot find.
 */
package com.jalvetia.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

/**
 * Binds http_request_empty_view, the empty state of HttpViewGroup.
 */
public final class HttpRequestEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass of one.
   */
  @NonNull
  public final TextView httpEmptyButton;

  @NonNull
  public final TextView httpEmptyText;

  private HttpRequestEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView httpEmptyButton, @NonNull TextView httpEmptyText) {
    this.rootView = rootView;
    this.httpEmptyButton = httpEmptyButton;
    this.httpEmptyText = httpEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpRequestEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpRequestEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, and only when asked.
    View root = inflater.inflate(R.layout.http_request_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpRequestEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.http_empty_button;
      TextView httpEmptyButton = rootView.findViewById(id);
      if (httpEmptyButton == null) {
        break missingId;
      }

      id = R.id.http_empty_text;
      TextView httpEmptyText = rootView.findViewById(id);
      if (httpEmptyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one.
      return new HttpRequestEmptyViewBinding((LinearLayout) rootView, httpEmptyButton, httpEmptyText);
    }
    // Only reached through a break; the name comes from the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
