/*
 * Binds the share fragment layout. inflate builds R.layout.fragment_share, and bind requires eight
 * child views by ID: an AppCompatButton, a LinearLayout and six AppCompatTextViews. bind reports
 * the first absent view with a NullPointerException carrying its resource name. Otherwise it casts
 * the root to LinearLayout and constructs the binding returned by getRoot.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCopy,
      @NonNull LinearLayout llInviteMe, @NonNull AppCompatTextView tvDayNum,
      @NonNull AppCompatTextView tvInviteMe, @NonNull AppCompatTextView tvInviteNum,
      @NonNull AppCompatTextView tvLinkUrl, @NonNull AppCompatTextView tvShareDes,
      @NonNull AppCompatTextView tvSharePhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCopy;
      AppCompatButton btnCopy = rootView.findViewById(R.id.btnCopy);
      if (btnCopy == null) {
        break missingId;
      }

      // From here, most resource IDs are snake_case while the locals are camelCase. Error messages
      // use the resource spelling, such as ll_invite_me.
      id = R.id.ll_invite_me;
      LinearLayout llInviteMe = rootView.findViewById(R.id.ll_invite_me);
      if (llInviteMe == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      AppCompatTextView tvDayNum = rootView.findViewById(R.id.tv_day_num);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_me;
      AppCompatTextView tvInviteMe = rootView.findViewById(R.id.tv_invite_me);
      if (tvInviteMe == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      AppCompatTextView tvInviteNum = rootView.findViewById(R.id.tv_invite_num);
      if (tvInviteNum == null) {
        break missingId;
      }

      // tvLinkUrl is the one text view whose resource ID is camelCase, so it is looked up as
      // R.id.tvLinkUrl.
      id = R.id.tvLinkUrl;
      AppCompatTextView tvLinkUrl = rootView.findViewById(R.id.tvLinkUrl);
      if (tvLinkUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_des;
      AppCompatTextView tvShareDes = rootView.findViewById(R.id.tv_share_des);
      if (tvShareDes == null) {
        break missingId;
      }

      id = R.id.tv_share_phone;
      AppCompatTextView tvSharePhone = rootView.findViewById(R.id.tv_share_phone);
      if (tvSharePhone == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new FragmentShareBinding((LinearLayout) rootView, btnCopy, llInviteMe, tvDayNum,
          tvInviteMe, tvInviteNum, tvLinkUrl, tvShareDes, tvSharePhone);
    }
    // With btnCopy present and ll_invite_me missing, id is R.id.ll_invite_me when the block is
    // left, and getResourceName turns it into the reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
