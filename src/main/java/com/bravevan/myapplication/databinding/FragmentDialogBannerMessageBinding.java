/*
 * Holds the card, image and two text views of the banner message layout, whose root is itself a
 * CardView. bind checks card_view_message, img_message, txt_title and txt_body in that order. It
 * builds the binding only when all are found and otherwise throws, naming the first missing one.
 * Both inflate overloads create the tree and go through bind.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_dialog_banner_message: a Firebase banner message: image and texts (the banner is its action).
 */
public final class FragmentDialogBannerMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * findViewById also matches the view it is called on, so if the root carries the
   * card_view_message ID, this field and rootView are the same object.
   */
  @NonNull
  public final CardView cardViewMessage;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtBody;

  private FragmentDialogBannerMessageBinding(@NonNull CardView rootView, @NonNull CardView cardViewMessage, @NonNull ImageView imgMessage, @NonNull TextView txtTitle, @NonNull TextView txtBody) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.imgMessage = imgMessage;
    this.txtTitle = txtTitle;
    this.txtBody = txtBody;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBannerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBannerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater returns the root for bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_banner_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBannerMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view_message;
      CardView cardViewMessage = rootView.findViewById(id);
      if (cardViewMessage == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = rootView.findViewById(id);
      if (txtBody == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new FragmentDialogBannerMessageBinding((CardView) rootView, cardViewMessage, imgMessage, txtTitle, txtBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
