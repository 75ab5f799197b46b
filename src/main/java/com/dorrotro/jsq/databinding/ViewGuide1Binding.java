/*
 * Binds the first guide page layout, a LinearLayout with a banner image, a banner title and a
 * banner description. inflate loads R.layout.view_guide1 and forwards the root to bind. bind
 * checks image, description and title in that order, then wraps the LinearLayout root. The first
 * absent child is named in the NullPointerException it throws.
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

public final class ViewGuide1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewGuide1Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBanner,
      @NonNull AppCompatTextView tvBannerDesc, @NonNull AppCompatTextView tvBannerTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params while
    // still returning that root.
    View root = inflater.inflate(R.layout.view_guide1, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuide1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The image is checked first, then the description, then the title; whichever is first null
    // stops the checks with id on its resource id.
    missingId: {
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      AppCompatTextView tvBannerDesc = rootView.findViewById(id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      AppCompatTextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout; this only happens after all
      // three children were found.
      return new ViewGuide1Binding((LinearLayout) rootView, ivBanner, tvBannerDesc, tvBannerTitle);
    }
    // If the image and description exist but the title does not, the message ends in
    // id/tv_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
