/*
 * Holds typed references to the row_2_gallery_item layout: two AdvanceImageView children, a
 * TextView and the ConstraintLayout root. inflate hands the inflated root to bind. bind looks up
 * image_view_1, image_view_2 and textView7 in that order and throws a NullPointerException naming
 * the first id not found.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.feeds.R;
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView;

public final class Row2GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvanceImageView imageView1;

  @NonNull
  public final AdvanceImageView imageView2;

  @NonNull
  public final TextView textView7;

  private Row2GalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvanceImageView imageView1, @NonNull AdvanceImageView imageView2,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Row2GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Row2GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.row_2_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Row2GalleryItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookup result is assigned to AdvanceImageView without an explicit cast, so a view of
      // another type with this id fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.image_view_1;
      AdvanceImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      AdvanceImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast needs the layout root to be a
      // ConstraintLayout.
      return new Row2GalleryItemBinding((ConstraintLayout) rootView, imageView1, imageView2,
          textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
