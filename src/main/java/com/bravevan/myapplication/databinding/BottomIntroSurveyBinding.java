/*
 * Wraps bottom_intro_survey's LinearLayout root and the five views it requires by id. inflate
 * always inflates without attaching, adds the root to the parent only when asked, and passes it to
 * bind. bind looks the views up in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for bottom_intro_survey: a survey campaign's intro: its texts, start button and the loading survey.
 */
public final class BottomIntroSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button buttonStart;

  private BottomIntroSurveyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn, @NonNull TextView textViewTitle, @NonNull TextView textViewBody, @NonNull ProgressBar loading, @NonNull Button buttonStart) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textViewTitle = textViewTitle;
    this.textViewBody = textViewBody;
    this.loading = loading;
    this.buttonStart = buttonStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomIntroSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomIntroSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false keeps the parent's layout parameters for the root, yet
    // returns the root, not the parent.
    View root = inflater.inflate(R.layout.bottom_intro_survey, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomIntroSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_body;
      TextView textViewBody = rootView.findViewById(id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new BottomIntroSurveyBinding((LinearLayout) rootView, closeBtn, textViewTitle, textViewBody, loading, buttonStart);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
