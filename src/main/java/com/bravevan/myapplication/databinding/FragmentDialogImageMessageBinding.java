/*
 * Holds the frame, message image and close image of the image-only message layout under a
 * FrameLayout root. bind resolves frame_message, img_message and img_close in that order and
 * builds the binding only when all three are found. Otherwise it throws, naming the first missing
 * ID.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_dialog_image_message: a Firebase image-only message and its close button.
 */
public final class FragmentDialogImageMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById starts at the view it is called on, so if the root has the frame_message ID, this
   * field is the root itself.
   */
  @NonNull
  public final FrameLayout frameMessage;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final ImageView imgClose;

  private FragmentDialogImageMessageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameMessage, @NonNull ImageView imgMessage, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.frameMessage = frameMessage;
    this.imgMessage = imgMessage;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so root is the layout's top view; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImageMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_message;
      FrameLayout frameMessage = rootView.findViewById(id);
      if (frameMessage == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The two ImageViews share a type, so their order here decides which field gets which view;
      // the cast needs a FrameLayout root.
      return new FragmentDialogImageMessageBinding((FrameLayout) rootView, frameMessage, imgMessage, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
