/*
 * Binds the download progress layout, a LinearLayout holding a title text and the app's
 * NumberProgressBar. inflate loads R.layout.view_download_apk, attaches it if asked and passes it
 * to bind. bind requires both children, in order title then progress bar, and throws a
 * NullPointerException naming the first one missing.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.NumberProgressBar;

public final class ViewDownloadApkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewDownloadApkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
      @NonNull NumberProgressBar viewpro) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false keeps the root as the inflated
    // view for bind.
    View root = inflater.inflate(R.layout.view_download_apk, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadApkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Two lookups; a break leaves id on the failing one, so tv_title is reported before viewpro is
    // ever searched.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpro;
      // NumberProgressBar is the app's class; a view with this id of another type fails the cast
      // with ClassCastException.
      NumberProgressBar viewpro = rootView.findViewById(id);
      if (viewpro == null) {
        break missingId;
      }

      return new ViewDownloadApkBinding((LinearLayout) rootView, tvTitle, viewpro);
    }
    // Only reached by a break; the name shows which of the two ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
