/*
 * Wraps the trial-counter bottom sheet layout so callers reach its close button and three text
 * views as typed fields. Both inflate overloads pass the new root to bind. bind resolves each ID
 * in turn and builds the binding only when all four exist; otherwise it throws, naming the missing
 * ID.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for bottom_sheet_trial_counter: the running trial: its texts and the days left.
 */
public final class BottomSheetTrialCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView textViewPrimaryText;

  @NonNull
  public final TextView textViewSecondaryText;

  @NonNull
  public final TextView textView10;

  private BottomSheetTrialCounterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn, @NonNull TextView textViewPrimaryText, @NonNull TextView textViewSecondaryText, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textViewPrimaryText = textViewPrimaryText;
    this.textViewSecondaryText = textViewSecondaryText;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTrialCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // XML layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTrialCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is left to the
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_sheet_trial_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTrialCounterBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break reports the first view in field order that was not
    // found; for example, text_view_secondary_text is named when only that view is absent.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_view_primary_text;
      TextView textViewPrimaryText = rootView.findViewById(id);
      if (textViewPrimaryText == null) {
        break missingId;
      }

      id = R.id.text_view_secondary_text;
      TextView textViewSecondaryText = rootView.findViewById(id);
      if (textViewSecondaryText == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new BottomSheetTrialCounterBinding((LinearLayout) rootView, closeBtn, textViewPrimaryText, textViewSecondaryText, textView10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
