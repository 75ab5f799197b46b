/*
 * Holds typed references to the text and the button of the error-state layout. Built by inflate or
 * bind; bind finds httpErrorButton, then httpErrorText, and throws with the name of whichever ID
 * is absent first.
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
 * Binds http_request_error_view, the error state of HttpViewGroup.
 */
public final class HttpRequestErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass.
   */
  @NonNull
  public final TextView httpErrorButton;

  @NonNull
  public final TextView httpErrorText;

  private HttpRequestErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView httpErrorButton, @NonNull TextView httpErrorText) {
    this.rootView = rootView;
    this.httpErrorButton = httpErrorButton;
    this.httpErrorText = httpErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpRequestErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpRequestErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root joins it only when attachToParent is true.
    View root = inflater.inflate(R.layout.http_request_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpRequestErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early with id naming the missing view.
    missingId: {
      id = R.id.http_error_button;
      TextView httpErrorButton = rootView.findViewById(id);
      if (httpErrorButton == null) {
        break missingId;
      }

      id = R.id.http_error_text;
      TextView httpErrorText = rootView.findViewById(id);
      if (httpErrorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new HttpRequestErrorViewBinding((LinearLayout) rootView, httpErrorButton, httpErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
