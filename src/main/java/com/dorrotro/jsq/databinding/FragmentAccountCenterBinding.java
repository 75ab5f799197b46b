/*
 * Inflates or binds the fragment_account_center layout and wraps its ConstraintLayout root after
 * verifying that nineteen child views are present. inflate(LayoutInflater) passes a null parent to
 * the full overload, which inflates without attaching, optionally adds the view to the parent, and
 * then calls bind. bind runs the lookups in a fixed order, from allTrafficTitle through vLine5,
 * and stops at the first miss.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentAccountCenterBinding implements ViewBinding {
  /**
   * Value returned by getRoot; it holds the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentAccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allTrafficTitle, @NonNull AppCompatTextView allTrafficValue,
      @NonNull LinearLayout llMobile, @NonNull LinearLayout llRow2, @NonNull LinearLayout llRow3,
      @NonNull LinearLayout llVipServer, @NonNull LinearLayout llVipTime,
      @NonNull AppCompatTextView tvUserInfo, @NonNull AppCompatTextView tvPassword,
      @NonNull AppCompatTextView textValue5, @NonNull AppCompatTextView textValue6,
      @NonNull AppCompatTextView textValue7, @NonNull AppCompatTextView unusedTrafficTitle,
      @NonNull AppCompatTextView unusedTrafficValue, @NonNull AppCompatTextView usedTrafficTitle,
      @NonNull AppCompatTextView usedTrafficValue, @NonNull View vLine1, @NonNull View vLine4,
      @NonNull View vLine5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says. Attaching is handled by the addView call,
    // which dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCenterBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.allTrafficTitle;
      // findViewById searches rootView and its descendants. Assigning to a typed local casts the
      // result, so a view with this ID but another class raises ClassCastException instead of
      // reaching the null check.
      AppCompatTextView allTrafficTitle = rootView.findViewById(id);
      if (allTrafficTitle == null) {
        break missingId;
      }

      id = R.id.allTrafficValue;
      AppCompatTextView allTrafficValue = rootView.findViewById(id);
      if (allTrafficValue == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = rootView.findViewById(id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.ll_row2;
      LinearLayout llRow2 = rootView.findViewById(id);
      if (llRow2 == null) {
        break missingId;
      }

      id = R.id.ll_row3;
      LinearLayout llRow3 = rootView.findViewById(id);
      if (llRow3 == null) {
        break missingId;
      }

      id = R.id.ll_vip_server;
      LinearLayout llVipServer = rootView.findViewById(id);
      if (llVipServer == null) {
        break missingId;
      }

      id = R.id.ll_vip_time;
      LinearLayout llVipTime = rootView.findViewById(id);
      if (llVipTime == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_password;
      AppCompatTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.text_value5;
      AppCompatTextView textValue5 = rootView.findViewById(id);
      if (textValue5 == null) {
        break missingId;
      }

      id = R.id.text_value6;
      AppCompatTextView textValue6 = rootView.findViewById(id);
      if (textValue6 == null) {
        break missingId;
      }

      id = R.id.text_value7;
      AppCompatTextView textValue7 = rootView.findViewById(id);
      if (textValue7 == null) {
        break missingId;
      }

      id = R.id.unusedTrafficTitle;
      AppCompatTextView unusedTrafficTitle = rootView.findViewById(id);
      if (unusedTrafficTitle == null) {
        break missingId;
      }

      id = R.id.unusedTrafficValue;
      AppCompatTextView unusedTrafficValue = rootView.findViewById(id);
      if (unusedTrafficValue == null) {
        break missingId;
      }

      id = R.id.usedTrafficTitle;
      AppCompatTextView usedTrafficTitle = rootView.findViewById(id);
      if (usedTrafficTitle == null) {
        break missingId;
      }

      id = R.id.usedTrafficValue;
      AppCompatTextView usedTrafficValue = rootView.findViewById(id);
      if (usedTrafficValue == null) {
        break missingId;
      }

      // The plain View type accepts any view class with this ID, so only presence is checked for
      // the three line views.
      id = R.id.vLine1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = rootView.findViewById(id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = rootView.findViewById(id);
      if (vLine5 == null) {
        break missingId;
      }

      // Reached after all nineteen lookups succeed; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new FragmentAccountCenterBinding((ConstraintLayout) rootView, allTrafficTitle,
          allTrafficValue, llMobile, llRow2, llRow3, llVipServer, llVipTime, tvUserInfo,
          tvPassword, textValue5, textValue6, textValue7, unusedTrafficTitle, unusedTrafficValue,
          usedTrafficTitle, usedTrafficValue, vLine1, vLine4, vLine5);
    }
    // Example: if ll_row3 is absent, ll_mobile and ll_row2 were found, id equals R.id.ll_row3, and
    // the exception message ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
