/*
 * Wraps a subscriber header layout whose top view is a ConstraintLayout, and holds two text views
 * and an image view. headerBgLayout is not looked up, because it is the top view itself. inflate
 * inflates the layout and passes the new view to bind. bind casts the root, resolves the three
 * children in order and throws a NullPointerException that names the first missing id. An instance
 * that is returned always has all five fields set.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

public final class SubscriberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the cast root view rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout headerBgLayout;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final TextView headerTextview2;

  @NonNull
  public final ImageView imageView;

  private SubscriberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerBgLayout, @NonNull TextView headerText1,
      @NonNull TextView headerTextview2, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.headerBgLayout = headerBgLayout;
    this.headerText1 = headerText1;
    this.headerTextview2 = headerTextview2;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind receives the header view and
    // not the parent.
    View root = inflater.inflate(R.layout.subscriber_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriberLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before the lookups, so a top view that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout headerBgLayout = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break reports the view that failed. If header_text_1 is
      // missing, the message names it and the other two lookups are skipped.
      id = R.id.header_text_1;
      TextView headerText1 = rootView.findViewById(R.id.header_text_1);
      if (headerText1 == null) {
        break missingId;
      }

      id = R.id.header_textview_2;
      TextView headerTextview2 = rootView.findViewById(R.id.header_textview_2);
      if (headerTextview2 == null) {
        break missingId;
      }

      // This id is camel case, unlike the other ids in this file, so it must match that exact name
      // in the layout.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // The cast root view fills both the rootView and headerBgLayout slots.
      return new SubscriberLayoutBinding((ConstraintLayout) rootView, headerBgLayout, headerText1,
          headerTextview2, imageView);
    }
    // getResourceName turns the last id that was set into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
