/*
 * Inflates or attaches the profile actions sheet and returns its four buttons. Both inflate forms
 * end in bind, which finds each button by id and fails on the first one missing, so a binding
 * exists only when all four are present.
 */
package com.bravevan.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.core.R;

/**
 * View binding for bottom_sheet_profile_actions: the profile sheet's settings, feedback, sign-in and subscribe
 * buttons under a LinearLayout root.
 */
public final class BottomSheetProfileActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendFeedback;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Button buttonSubscribe;

  private BottomSheetProfileActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSendFeedback, @NonNull Button buttonSettings, @NonNull Button buttonSignIn,
      @NonNull Button buttonSubscribe) {
    this.rootView = rootView;
    this.buttonSendFeedback = buttonSendFeedback;
    this.buttonSettings = buttonSettings;
    this.buttonSignIn = buttonSignIn;
    this.buttonSubscribe = buttonSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, while the
    // parent still supplies layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_profile_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so when a break leaves the block, id names the view that
    // was missing. The checks run in the order feedback, settings, sign-in, subscribe.
    missingId: {
      id = R.id.button_send_feedback;
      Button buttonSendFeedback = rootView.findViewById(id);
      if (buttonSendFeedback == null) {
        break missingId;
      }

      id = R.id.button_settings;
      Button buttonSettings = rootView.findViewById(id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = rootView.findViewById(id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_subscribe;
      Button buttonSubscribe = rootView.findViewById(id);
      if (buttonSubscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw.
      return new BottomSheetProfileActionsBinding((LinearLayout) rootView, buttonSendFeedback,
          buttonSettings, buttonSignIn, buttonSubscribe);
    }
    // getResourceName gives the full package:type/entry name, so a missing settings button is
    // reported with a name ending in id/button_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
