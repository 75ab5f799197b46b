/*
 * Binds the fragment_me layout, whose root is a ScrollView rather than a ConstraintLayout. inflate
 * builds the tree, adds it to parent only when asked, and passes the root to bind, which looks up
 * fifteen required views by id in a fixed order. The int id is updated before each lookup, so the
 * NullPointerException thrown after the labeled block names the first view that was not found.
 * When all are found, the root is cast to ScrollView and wrapped.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; getRoot returns this same object.
   */
  @NonNull
  public final ScrollView rootView;

  // Only the root view is kept; the child views are looked up but not stored.
  public FragmentMeBinding(@NonNull ScrollView rootView, @NonNull FrameLayout btnTaskCenter,
      @NonNull AppCompatImageView imageMembershipGoPurchase,
      @NonNull AppCompatImageView imageQrcode, @NonNull LinearLayout layoutAccountInfo,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull ConstraintLayout rootRegionMe, @NonNull AppCompatTextView textAccountNickName,
      @NonNull AppCompatTextView textMembershipRenew,
      @NonNull AppCompatTextView textMembershipUserGroup, @NonNull AppCompatTextView textVersion,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView tvSetting) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root has no parent-derived layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching is the addView call below, so the view
    // returned by inflate is the layout's own ScrollView.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each block sets id, looks up the view, and breaks on null; the order below decides which
      // missing view is reported first.
      id = 2131362057;
      FrameLayout btnTaskCenter = rootView.findViewById(id);
      if (btnTaskCenter == null) {
        break missingId;
      }

      id = R.id.imageMembershipGoPurchase;
      AppCompatImageView imageMembershipGoPurchase = rootView.findViewById(id);
      if (imageMembershipGoPurchase == null) {
        break missingId;
      }

      id = 2131362113;
      AppCompatImageView imageQrcode = rootView.findViewById(id);
      if (imageQrcode == null) {
        break missingId;
      }

      id = R.id.layoutAccountInfo;
      LinearLayout layoutAccountInfo = rootView.findViewById(id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = 2131362199;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362202;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131362209;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131362210;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131362374;
      // rootRegionMe is looked up by id like the other children and is a separate check from the
      // ScrollView cast on the root.
      ConstraintLayout rootRegionMe = rootView.findViewById(id);
      if (rootRegionMe == null) {
        break missingId;
      }

      id = 2131362490;
      AppCompatTextView textAccountNickName = rootView.findViewById(id);
      if (textAccountNickName == null) {
        break missingId;
      }

      id = 2131362497;
      AppCompatTextView textMembershipRenew = rootView.findViewById(id);
      if (textMembershipRenew == null) {
        break missingId;
      }

      id = 2131362499;
      AppCompatTextView textMembershipUserGroup = rootView.findViewById(id);
      if (textMembershipUserGroup == null) {
        break missingId;
      }

      id = 2131362500;
      AppCompatTextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      id = 2131362531;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // All fifteen views were found; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new FragmentMeBinding((ScrollView) rootView, btnTaskCenter,
          imageMembershipGoPurchase, imageQrcode, layoutAccountInfo, linearLayout, linearLayout3,
          linearLayout4, linearLayout5, rootRegionMe, textAccountNickName, textMembershipRenew,
          textMembershipUserGroup, textVersion, textView3, tvSetting);
    }
    // Reached only via a break. For example, if textVersion is missing, textView3 and tvSetting
    // are never looked up and the message names id 2131362500.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
