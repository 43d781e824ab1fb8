/*
 * Gives the interest recommendation view typed, final references to its add-topic button,
 * secondary text, alert setting link and close button from fragment_interest_recommendation.
 * inflate builds the tree and hands it to bind, which finds the four views in that order, stops at
 * the first missing one and throws. A returned binding therefore never holds a null field, and its
 * root must be a LinearLayout.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_interest_recommendation: the recommended topic button, its text, the alert settings link and the close button.
 */
public final class FragmentInterestRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTopic;

  @NonNull
  public final TextView textViewSecondaryText;

  @NonNull
  public final TextView goToAlertSettingButton;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private FragmentInterestRecommendationBinding(@NonNull LinearLayout rootView, @NonNull Button addTopic, @NonNull TextView textViewSecondaryText, @NonNull TextView goToAlertSettingButton, @NonNull ImageButton closeBtn) {
    this.rootView = rootView;
    this.addTopic = addTopic;
    this.textViewSecondaryText = textViewSecondaryText;
    this.goToAlertSettingButton = goToAlertSettingButton;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keep the return value the layout's own root,
    // while parent still shapes its layout parameters. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_interest_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_topic;
      Button addTopic = rootView.findViewById(id);
      if (addTopic == null) {
        break missingId;
      }

      id = R.id.text_view_secondary_text;
      TextView textViewSecondaryText = rootView.findViewById(id);
      if (textViewSecondaryText == null) {
        break missingId;
      }

      // Typed as TextView, so any TextView or subclass with this id satisfies the lookup.
      id = R.id.go_to_alert_setting_button;
      TextView goToAlertSettingButton = rootView.findViewById(id);
      if (goToAlertSettingButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      return new FragmentInterestRecommendationBinding((LinearLayout) rootView, addTopic, textViewSecondaryText, goToAlertSettingButton, closeBtn);
    }
    // id still holds the id whose lookup broke out, for example R.id.go_to_alert_setting_button
    // when that view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
