/*
 * Wraps bottom_outro_survey's LinearLayout root and the four views it requires by id. inflate
 * inflates without attaching, adds the root to the parent when asked, then calls bind. bind checks
 * the ids in constructor order and throws NullPointerException naming the first one missing.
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
 * View binding for bottom_outro_survey: a survey campaign's outro: its texts and finish button.
 */
public final class BottomOutroSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final Button buttonFinish;

  private BottomOutroSurveyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn, @NonNull TextView textViewTitle, @NonNull TextView textViewBody, @NonNull Button buttonFinish) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textViewTitle = textViewTitle;
    this.textViewBody = textViewBody;
    this.buttonFinish = buttonFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOutroSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOutroSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root use the parent's layout parameters, while the
    // call still returns the root itself.
    View root = inflater.inflate(R.layout.bottom_outro_survey, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOutroSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id then holds the id that failed.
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

      id = R.id.button_finish;
      Button buttonFinish = rootView.findViewById(id);
      if (buttonFinish == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new BottomOutroSurveyBinding((LinearLayout) rootView, closeBtn, textViewTitle, textViewBody, buttonFinish);
    }
    // The resource name, in package:type/entry form, makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
