/*
 * Binds the configuration row layout, whose FrameLayout root holds a title, a hint text and hint
 * image, a check image, a right indicator, a RelativeLayout and the app's SwitchButton. Both
 * inflate overloads inflate R.layout.view_config_item and pass the result to bind. bind checks the
 * seven children in a fixed order and builds the binding, reusing the root as rootLayout. The
 * first missing child stops the checks and is reported by resource name in a NullPointerException.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.SwitchButton;

public final class ViewConfigItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewConfigItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView configItemCheck, @NonNull AppCompatTextView configItemHint,
      @NonNull AppCompatImageView configItemHintImg, @NonNull RelativeLayout configItemLayout,
      @NonNull AppCompatImageView configItemRightIndicator,
      @NonNull AppCompatTextView configItemTitle, @NonNull FrameLayout rootLayout,
      @NonNull SwitchButton sbSwitch) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attachToRoot stays
    // false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_config_item, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming exactly the view that
    // was missing; later views are never searched once one fails.
    missingId: {
      id = R.id.configItemCheck;
      AppCompatImageView configItemCheck = rootView.findViewById(id);
      if (configItemCheck == null) {
        break missingId;
      }

      id = R.id.configItemHint;
      AppCompatTextView configItemHint = rootView.findViewById(id);
      if (configItemHint == null) {
        break missingId;
      }

      id = R.id.configItemHintImg;
      AppCompatImageView configItemHintImg = rootView.findViewById(id);
      if (configItemHintImg == null) {
        break missingId;
      }

      id = R.id.configItemLayout;
      RelativeLayout configItemLayout = rootView.findViewById(id);
      if (configItemLayout == null) {
        break missingId;
      }

      id = R.id.configItemRightIndicator;
      // findViewById searches the root and its descendants; the result is cast to the declared
      // widget type, so a view with this id of another class throws ClassCastException rather than
      // reaching the missing-view path.
      AppCompatImageView configItemRightIndicator =
          rootView.findViewById(id);
      if (configItemRightIndicator == null) {
        break missingId;
      }

      id = R.id.configItemTitle;
      AppCompatTextView configItemTitle = rootView.findViewById(id);
      if (configItemTitle == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup; this cast runs before the sb_switch
      // lookup, so a non-FrameLayout root throws ClassCastException here even when sb_switch is
      // also absent.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.sb_switch;
      // SwitchButton is the app's own view class, so the layout must declare this id with that
      // exact type for the cast to succeed.
      SwitchButton sbSwitch = rootView.findViewById(id);
      if (sbSwitch == null) {
        break missingId;
      }

      return new ViewConfigItemBinding((FrameLayout) rootView, configItemCheck, configItemHint,
          configItemHintImg, configItemLayout, configItemRightIndicator, configItemTitle,
          rootLayout, sbSwitch);
    }
    // Reached only through a break; id holds the last id tried, e.g. R.id.configItemTitle if the
    // six earlier lookups passed and the title did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
