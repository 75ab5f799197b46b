/*
 * Inflates or binds the fragment_backgroud_setting layout and returns a wrapper around its
 * LinearLayout root once twelve child views with the expected IDs are found. Both inflate
 * overloads end in bind. bind tries the IDs in a fixed order, from imageNotificationClose to
 * vLine, and on the first miss throws a NullPointerException naming that ID.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentBackgroudSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  public FragmentBackgroudSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageNotificationClose, @NonNull LinearLayout llTop,
      @NonNull LinearLayout scrollContent, @NonNull AppCompatTextView tvGoHome,
      @NonNull AppCompatTextView tvIgnore, @NonNull AppCompatTextView tvNotice,
      @NonNull AppCompatTextView tvSet, @NonNull AppCompatTextView tvSkip,
      @NonNull AppCompatTextView tvService, @NonNull AppCompatTextView tvTopTip,
      @NonNull View viewDivide, @NonNull View vLine) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroudSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroudSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Adding the view happens in the next
    // step, so a true attachToParent with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_backgroud_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroudSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so breaking out of this block leaves the failing ID for the
    // code after it.
    missingId: {
      id = R.id.imageNotificationClose;
      AppCompatImageView imageNotificationClose = rootView.findViewById(id);
      if (imageNotificationClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // scrollContent is typed as LinearLayout, so the view under this ID must be a LinearLayout
      // or the implicit cast from findViewById throws ClassCastException.
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      AppCompatTextView tvGoHome = rootView.findViewById(id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      AppCompatTextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_set;
      AppCompatTextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      AppCompatTextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // All twelve views were found; the root must itself be a LinearLayout for this cast to
      // succeed.
      return new FragmentBackgroudSettingBinding((LinearLayout) rootView, imageNotificationClose,
          llTop, scrollContent, tvGoHome, tvIgnore, tvNotice, tvSet, tvSkip, tvService, tvTopTip,
          viewDivide, vLine);
    }
    // Example: with tv_set missing, the first six lookups pass, id is R.id.tv_set, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
