/*
 * Holds six text views and a reset button of the custom-alert debug layout as typed fields under a
 * LinearLayout root. Either inflate overload passes the fresh root to bind. bind looks up all
 * seven IDs in the order the fields are declared and creates the binding only when every one is
 * present. The first absent ID in that order becomes the exception message, so a view renamed in
 * the layout shows up by name. The fields are final and set once, so one binding always refers to
 * the same views.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_debug_custom: the custom alerts' remote values and prompt counters, and their reset.
 */
public final class FragmentDebugCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastPromptTimestamp;

  @NonNull
  public final TextView timesDismissedCount;

  @NonNull
  public final TextView enableFeatureValue;

  @NonNull
  public final TextView maxPromptIntervalFeatureValue;

  @NonNull
  public final TextView minPromptIntervalFeatureValue;

  @NonNull
  public final TextView minInterestFeatureValue;

  @NonNull
  public final Button buttonResetLastPrompt;

  /**
   * The parameter order matches the argument list in bind, which passes the six TextViews before
   * the Button.
   */
  private FragmentDebugCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastPromptTimestamp,
      @NonNull TextView timesDismissedCount,
      @NonNull TextView enableFeatureValue,
      @NonNull TextView maxPromptIntervalFeatureValue,
      @NonNull TextView minPromptIntervalFeatureValue,
      @NonNull TextView minInterestFeatureValue,
      @NonNull Button buttonResetLastPrompt) {
    this.rootView = rootView;
    this.lastPromptTimestamp = lastPromptTimestamp;
    this.timesDismissedCount = timesDismissedCount;
    this.enableFeatureValue = enableFeatureValue;
    this.maxPromptIntervalFeatureValue = maxPromptIntervalFeatureValue;
    this.minPromptIntervalFeatureValue = minPromptIntervalFeatureValue;
    this.minInterestFeatureValue = minInterestFeatureValue;
    this.buttonResetLastPrompt = buttonResetLastPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false in the inflater call keeps the returned view as the layout's root for
    // bind. Attaching, when requested, is the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugCustomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that came back null.
    // With last_prompt_timestamp and button_reset_last_prompt both missing, the message names
    // last_prompt_timestamp because it is checked first.
    missingId: {
      id = R.id.last_prompt_timestamp;
      TextView lastPromptTimestamp = rootView.findViewById(id);
      if (lastPromptTimestamp == null) {
        break missingId;
      }

      id = R.id.times_dismissed_count;
      TextView timesDismissedCount = rootView.findViewById(id);
      if (timesDismissedCount == null) {
        break missingId;
      }

      id = R.id.enable_feature_value;
      TextView enableFeatureValue = rootView.findViewById(id);
      if (enableFeatureValue == null) {
        break missingId;
      }

      id = R.id.max_prompt_interval_feature_value;
      TextView maxPromptIntervalFeatureValue = rootView.findViewById(id);
      if (maxPromptIntervalFeatureValue == null) {
        break missingId;
      }

      id = R.id.min_prompt_interval_feature_value;
      TextView minPromptIntervalFeatureValue = rootView.findViewById(id);
      if (minPromptIntervalFeatureValue == null) {
        break missingId;
      }

      id = R.id.min_interest_feature_value;
      TextView minInterestFeatureValue = rootView.findViewById(id);
      if (minInterestFeatureValue == null) {
        break missingId;
      }

      id = R.id.button_reset_last_prompt;
      Button buttonResetLastPrompt = rootView.findViewById(id);
      if (buttonResetLastPrompt == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the cast fails if the root is
      // not a LinearLayout.
      return new FragmentDebugCustomBinding((LinearLayout) rootView, lastPromptTimestamp, timesDismissedCount, enableFeatureValue, maxPromptIntervalFeatureValue, minPromptIntervalFeatureValue, minInterestFeatureValue, buttonResetLastPrompt);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
