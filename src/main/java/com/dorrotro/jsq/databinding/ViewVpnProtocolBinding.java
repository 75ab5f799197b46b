/*
 * Binds the protocol picker layout: a LinearLayout root holding a radio group, three radio buttons
 * and three row layouts. bind looks all seven up by ID, radio buttons first, then the group, then
 * the rows, and throws naming the first absent one; the inflate overloads only create the view
 * before delegating.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.dorrotro.jsq.R;

/**
 * 协议选择布局样式的LayoutBinding
 */
public final class ViewVpnProtocolBinding implements ViewBinding {
  /**
   * Assigned from bind's cast, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  public ViewVpnProtocolBinding(@NonNull LinearLayout root,
      @NonNull BLRadioButton checkedBtAuto, @NonNull BLRadioButton checkedBtTCP,
      @NonNull BLRadioButton checkedBtUDP, @NonNull BLRadioGroup fvRadioGroup,
      @NonNull LinearLayout layoutImplAuto, @NonNull LinearLayout layoutImplTCP,
      @NonNull LinearLayout layoutImplUDP) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewVpnProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewVpnProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params; attachToParent true then adds the view and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_vpn_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 创建标准LayoutBinding.
   */
  @NonNull
  public static ViewVpnProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Here id is assigned only in each miss branch, just before the break, so it is set whenever
    // the code after the block runs.
    missingId: {
      BLRadioButton checkedBtAuto = rootView.findViewById(R.id.checkedBtAuto);
      if (checkedBtAuto == null) {
        id = R.id.checkedBtAuto;
        break missingId;
      }

      BLRadioButton checkedBtTCP = rootView.findViewById(R.id.checkedBtTCP);
      if (checkedBtTCP == null) {
        id = R.id.checkedBtTCP;
        break missingId;
      }

      BLRadioButton checkedBtUDP = rootView.findViewById(R.id.checkedBtUDP);
      if (checkedBtUDP == null) {
        id = R.id.checkedBtUDP;
        break missingId;
      }

      // The group is searched after its buttons; with both a button and the group missing, the
      // button's ID is the one reported.
      BLRadioGroup fvRadioGroup = rootView.findViewById(R.id.fvRadioGroup);
      if (fvRadioGroup == null) {
        id = R.id.fvRadioGroup;
        break missingId;
      }

      LinearLayout layoutImplAuto = rootView.findViewById(R.id.layoutImplAuto);
      if (layoutImplAuto == null) {
        id = R.id.layoutImplAuto;
        break missingId;
      }

      LinearLayout layoutImplTCP = rootView.findViewById(R.id.layoutImplTCP);
      if (layoutImplTCP == null) {
        id = R.id.layoutImplTCP;
        break missingId;
      }

      LinearLayout layoutImplUDP = rootView.findViewById(R.id.layoutImplUDP);
      if (layoutImplUDP == null) {
        id = R.id.layoutImplUDP;
        break missingId;
      }

      return new ViewVpnProtocolBinding((LinearLayout) rootView, checkedBtAuto, checkedBtTCP,
          checkedBtUDP, fvRadioGroup, layoutImplAuto, layoutImplTCP, layoutImplUDP);
    }
    // Turns the numeric ID into its full resource name; for example, a missing layoutImplTCP row
    // yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
