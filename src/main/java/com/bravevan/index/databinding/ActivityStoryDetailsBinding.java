/*
 * Holds the content frame, error row and retry button of activity_story_details with its
 * FrameLayout root. inflate builds the view and hands it to bind. bind finds the three views by id
 * in that order, and throws NullPointerException naming the first id that is missing.
 */
package com.bravevan.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.index.R;

/**
 * View binding for activity_story_details. The Litho body goes into frameLayoutContent; the error row holds the retry button.
 */
public final class ActivityStoryDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final LinearLayout linearLayoutError;

  @NonNull
  public final Button buttonRetry;

  private ActivityStoryDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayoutContent, @NonNull LinearLayout linearLayoutError, @NonNull Button buttonRetry) {
    this.rootView = rootView;
    this.frameLayoutContent = frameLayoutContent;
    this.linearLayoutError = linearLayoutError;
    this.buttonRetry = buttonRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind gets the layout's own root and not
    // the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.activity_story_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both the error row and the retry
    // button are missing, the message names linear_layout_error, because it is checked first.
    missingId: {
      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.linear_layout_error;
      LinearLayout linearLayoutError = rootView.findViewById(id);
      if (linearLayoutError == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      // The cast expects the layout's FrameLayout root; any other root type throws
      // ClassCastException.
      return new ActivityStoryDetailsBinding((FrameLayout) rootView, frameLayoutContent, linearLayoutError, buttonRetry);
    }
    // getResourceName gives the full resource name, in package:type/entry form, so the message
    // ends with something like id/button_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
