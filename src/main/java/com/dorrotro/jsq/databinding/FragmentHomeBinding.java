/*
 * Binds the fragment_home layout. inflate builds the view tree, adds it to a parent only when
 * asked, and hands the root to bind. bind checks that each of the 34 required child views can be
 * found by id before it wraps the root. The lookups run in a fixed order inside one labeled block,
 * and the int id always holds the id of the current lookup, so the first absent view is the one
 * named in the NullPointerException thrown after the block. Callers get the layout root back
 * through getRoot.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.FocusTextView;
import com.dorrotro.jsq.app.view.MarqueeText;
import com.dorrotro.jsq.app.view.ProgressWheel;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root, typed as ConstraintLayout because bind casts the inflated root to that type;
   * it is the only view this binding holds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  // Only the root view is kept; the child views are looked up but not stored.
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout connectLayout, @NonNull AppCompatImageView homeAnnounceTopClose,
      @NonNull LinearLayout homeAnnounceTopLayout, @NonNull FocusTextView homeAnnounceTopText,
      @NonNull AppCompatImageView imageFlag, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView ivApp, @NonNull AppCompatImageView ivNode,
      @NonNull AppCompatImageView ivTop, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull FrameLayout layoutSrvGroupIcon,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout otherLayout,
      @NonNull ProgressWheel pw, @NonNull RelativeLayout rl, @NonNull ConstraintLayout rlNode,
      @NonNull AppCompatTextView textBeforeMessage, @NonNull AppCompatTextView textMessageContent,
      @NonNull AppCompatTextView textNetRxBytes, @NonNull AppCompatTextView textNetTxBytes,
      @NonNull AppCompatTextView textProvinceAbbreviation, @NonNull AppCompatTextView textAfterProvince,
      @NonNull AppCompatTextView textBeforeServerFull, @NonNull AppCompatTextView textSelectedServerFull,
      @NonNull AppCompatTextView textAfterServerFull, @NonNull AppCompatTextView tvAppName,
      @NonNull MarqueeText tvMessage, @NonNull AppCompatTextView textAfterMessage,
      @NonNull AppCompatTextView textBeforeVpnMode, @NonNull AppCompatTextView tvVpnMode, @NonNull View vRect) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Any attaching is done by the explicit addView below, which keeps the returned view equal to
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after a
    // break.
    int id;
    // Each step stores its id first, then looks the view up, and breaks out on null. Falling
    // through all steps reaches the return, while any break skips to the throw below.
    missingId: {
      id = R.id.connectLayout;
      FrameLayout connectLayout = rootView.findViewById(id);
      if (connectLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several views are missing only the first in this
      // sequence is reported, for example homeAnnounceTopClose before imageFlag.
      id = R.id.homeAnnounceTopClose;
      AppCompatImageView homeAnnounceTopClose = rootView.findViewById(id);
      if (homeAnnounceTopClose == null) {
        break missingId;
      }

      id = R.id.homeAnnounceTopLayout;
      LinearLayout homeAnnounceTopLayout = rootView.findViewById(id);
      if (homeAnnounceTopLayout == null) {
        break missingId;
      }

      id = R.id.homeAnnounceTopText;
      FocusTextView homeAnnounceTopText = rootView.findViewById(id);
      if (homeAnnounceTopText == null) {
        break missingId;
      }

      id = R.id.imageFlag;
      AppCompatImageView imageFlag = rootView.findViewById(id);
      if (imageFlag == null) {
        break missingId;
      }

      id = 2131362118;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ivApp;
      AppCompatImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ivNode;
      AppCompatImageView ivNode = rootView.findViewById(id);
      if (ivNode == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = 2131362164;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131362171;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362172;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362177;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.layoutSrvGroupIcon;
      FrameLayout layoutSrvGroupIcon = rootView.findViewById(id);
      if (layoutSrvGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = 2131362351;
      ProgressWheel pw = rootView.findViewById(id);
      if (pw == null) {
        break missingId;
      }

      id = 2131362373;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = 2131362403;
      ConstraintLayout rlNode = rootView.findViewById(id);
      if (rlNode == null) {
        break missingId;
      }

      id = 2131362495;
      AppCompatTextView textBeforeMessage = rootView.findViewById(id);
      if (textBeforeMessage == null) {
        break missingId;
      }

      id = R.id.textMessageContent;
      AppCompatTextView textMessageContent = rootView.findViewById(id);
      if (textMessageContent == null) {
        break missingId;
      }

      id = R.id.textNetRxBytes;
      AppCompatTextView textNetRxBytes = rootView.findViewById(id);
      if (textNetRxBytes == null) {
        break missingId;
      }

      id = R.id.textNetTxBytes;
      AppCompatTextView textNetTxBytes = rootView.findViewById(id);
      if (textNetTxBytes == null) {
        break missingId;
      }

      id = R.id.textProvinceAbbreviation;
      AppCompatTextView textProvinceAbbreviation = rootView.findViewById(id);
      if (textProvinceAbbreviation == null) {
        break missingId;
      }

      id = 2131362516;
      AppCompatTextView textAfterProvince = rootView.findViewById(id);
      if (textAfterProvince == null) {
        break missingId;
      }

      id = 2131362517;
      AppCompatTextView textBeforeServerFull = rootView.findViewById(id);
      if (textBeforeServerFull == null) {
        break missingId;
      }

      id = R.id.textSelectedServerFull;
      AppCompatTextView textSelectedServerFull = rootView.findViewById(id);
      if (textSelectedServerFull == null) {
        break missingId;
      }

      id = 2131362525;
      AppCompatTextView textAfterServerFull = rootView.findViewById(id);
      if (textAfterServerFull == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MarqueeText tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131362597;
      AppCompatTextView textAfterMessage = rootView.findViewById(id);
      if (textAfterMessage == null) {
        break missingId;
      }

      id = 2131362600;
      AppCompatTextView textBeforeVpnMode = rootView.findViewById(id);
      if (textBeforeVpnMode == null) {
        break missingId;
      }

      id = R.id.tvVpnMode;
      AppCompatTextView tvVpnMode = rootView.findViewById(id);
      if (tvVpnMode == null) {
        break missingId;
      }

      id = R.id.v_rect;
      // vRect is checked as a plain View, so any view class with this id passes; only its presence
      // is required.
      View vRect = rootView.findViewById(id);
      if (vRect == null) {
        break missingId;
      }

      // Every required view was found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, and the found children are passed only to the constructor, which keeps
      // just the root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, connectLayout,
          homeAnnounceTopClose, homeAnnounceTopLayout, homeAnnounceTopText, imageFlag, imageView4,
          ivApp, ivNode, ivTop, layout, linearLayout, linearLayout2, linearLayout3,
          layoutSrvGroupIcon, llNotice, otherLayout, pw, rl, rlNode, textBeforeMessage, textMessageContent,
          textNetRxBytes, textNetTxBytes, textProvinceAbbreviation, textAfterProvince, textBeforeServerFull,
          textSelectedServerFull, textAfterServerFull, tvAppName, tvMessage, textAfterMessage,
          textBeforeVpnMode, tvVpnMode, vRect);
    }
    // Reached only by a break, when id holds the id whose lookup returned null. getResourceName
    // turns it into a package:type/name string and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with ivNode absent the message ends in the resource name of R.id.ivNode, ending
    // in :id/ivNode, and ivTop and later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
