/*
 * Inflates or binds the fragment_buy layout and wraps its ConstraintLayout root after checking
 * that sixteen child views are present, including a RecyclerView, a NestedScrollView and two radio
 * buttons. The one-argument inflate delegates with a null parent. The three-argument inflate never
 * lets the inflater attach, adds the view itself when asked, and passes it to bind. bind resolves
 * IDs in a fixed order from btnBuy to tv_wechat_title and throws on the first that is absent.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;

public final class FragmentBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull ImageView ivAlipay,
      @NonNull AppCompatImageView ivUser, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llBuyContent,
      @NonNull LinearLayout llWechat, @NonNull AppCompatRadioButton rbAlipay,
      @NonNull AppCompatRadioButton rbWechat, @NonNull RecyclerView rvBuy,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAlipayTitle,
      @NonNull AppCompatTextView tvMonthIntro, @NonNull AppCompatTextView tvUserInfo,
      @NonNull AppCompatTextView tvUserTip, @NonNull TextView tvWechatTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null lookup, which skips the return; id
    // then still holds that lookup's ID.
    missingId: {
      id = R.id.btnBuy;
      AppCompatButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      // ivAlipay and ivWechat are plain ImageView while ivUser is AppCompatImageView. Each typed
      // local casts the found view, and a class mismatch throws ClassCastException before the null
      // check.
      ImageView ivAlipay = rootView.findViewById(id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_user;
      AppCompatImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_buy_content;
      LinearLayout llBuyContent = rootView.findViewById(id);
      if (llBuyContent == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      AppCompatRadioButton rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      AppCompatRadioButton rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rv_buy;
      // Lookup order decides what is reported: if rv_buy and tv_user_tip are both missing, the
      // message names rv_buy because it is checked first.
      RecyclerView rvBuy = rootView.findViewById(id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_alipay_title;
      TextView tvAlipayTitle = rootView.findViewById(id);
      if (tvAlipayTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_intro;
      AppCompatTextView tvMonthIntro = rootView.findViewById(id);
      if (tvMonthIntro == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_tip;
      AppCompatTextView tvUserTip = rootView.findViewById(id);
      if (tvUserTip == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      TextView tvWechatTitle = rootView.findViewById(id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen views are found; the cast needs rootView to be a
      // ConstraintLayout.
      return new FragmentBuyBinding((ConstraintLayout) rootView, btnBuy, ivAlipay, ivUser, ivWechat,
          llAlipay, llBuyContent, llWechat, rbAlipay, rbWechat, rvBuy, scrollView, tvAlipayTitle,
          tvMonthIntro, tvUserInfo, tvUserTip, tvWechatTitle);
    }
    // The int ID is converted to its package:type/entry resource name so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
