/*
 * Binds the settings fragment layout. inflate builds R.layout.fragment_settings, and bind requires
 * a MaterialButton and four ConfigItemView rows by ID, checked in a fixed order. A missing view
 * stops bind with a NullPointerException naming the first absent ID. Otherwise the root is cast to
 * LinearLayout and wrapped in the binding, whose getRoot returns it.
 */
package com.dorrotro.jsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dorrotro.jsq.R;
import com.dorrotro.jsq.app.view.ConfigItemView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull ConfigItemView layoutAbout,
      @NonNull ConfigItemView layoutAutoStart, @NonNull ConfigItemView layoutKillSfProcess,
      @NonNull ConfigItemView layoutSpecifyApps) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added only on request. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so a caller that needs the view in a
    // container must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = rootView.findViewById(R.id.btnLogout);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      // The next four lookups each expect a ConfigItemView under a separate ID, so one missing row
      // is reported even if the others exist.
      ConfigItemView layoutAbout = rootView.findViewById(R.id.layoutAbout);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAutoStart;
      ConfigItemView layoutAutoStart = rootView.findViewById(R.id.layoutAutoStart);
      if (layoutAutoStart == null) {
        break missingId;
      }

      id = R.id.layoutKillSfProcess;
      ConfigItemView layoutKillSfProcess = rootView.findViewById(R.id.layoutKillSfProcess);
      if (layoutKillSfProcess == null) {
        break missingId;
      }

      id = R.id.layoutSpecifyApps;
      ConfigItemView layoutSpecifyApps = rootView.findViewById(R.id.layoutSpecifyApps);
      if (layoutSpecifyApps == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnLogout, layoutAbout,
          layoutAutoStart, layoutKillSfProcess, layoutSpecifyApps);
    }
    // Lookups run in order, so if layoutAutoStart and layoutSpecifyApps are both missing, only
    // R.id.layoutAutoStart appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
