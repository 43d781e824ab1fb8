/*
 * Binds the row_3_gallery_item layout to typed references: three AdvanceImageView fields and a
 * gallery-count TextView under a ConstraintLayout root. Callers either inflate, which inflates the
 * layout, optionally adds it to a parent and then calls bind, or call bind directly on a view
 * already inflated. bind resolves each child by id and throws if any is absent, so every field of
 * a returned binding is non-null.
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

public final class Row3GalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdvanceImageView imageView1;

  @NonNull
  public final AdvanceImageView imageView2;

  @NonNull
  public final AdvanceImageView imageView3;

  @NonNull
  public final TextView textViewGalleryCount;

  private Row3GalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvanceImageView imageView1, @NonNull AdvanceImageView imageView2,
      @NonNull AdvanceImageView imageView3, @NonNull TextView textViewGalleryCount) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textViewGalleryCount = textViewGalleryCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Row3GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Row3GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false so it returns the row itself rather than the
    // parent, while parent still supplies layout params. Attaching is done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_3_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Row3GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out at the first missing view lets the
    // exception below name exactly that view. Lookups run in field order, so if image_view_2 and
    // text_view_gallery_count are both absent, image_view_2 is reported.
    missingId: {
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

      id = R.id.image_view_3;
      AdvanceImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.text_view_gallery_count;
      TextView textViewGalleryCount = rootView.findViewById(id);
      if (textViewGalleryCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new Row3GalleryItemBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, textViewGalleryCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
