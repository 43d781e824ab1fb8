/*
 * Holds the card, close image, message image, two texts and primary button of the modal message
 * layout under a CardView root. bind checks the six IDs in field order and returns a binding only
 * when all are present; the first absent one is named in the exception. Both inflate overloads
 * delegate to bind after inflating.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_dialog_modal_message: a Firebase modal message: close, image, texts and its button.
 */
public final class FragmentDialogModalMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Equals rootView when the root itself carries card_view_message, because findViewById tests the
   * view it is called on before its children.
   */
  @NonNull
  public final CardView cardViewMessage;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final Button buttonPrimaryAction;

  private FragmentDialogModalMessageBinding(@NonNull CardView rootView, @NonNull CardView cardViewMessage, @NonNull ImageView imgClose, @NonNull ImageView imgMessage, @NonNull TextView txtTitle, @NonNull TextView txtBody, @NonNull Button buttonPrimaryAction) {
    this.rootView = rootView;
    this.cardViewMessage = cardViewMessage;
    this.imgClose = imgClose;
    this.imgMessage = imgMessage;
    this.txtTitle = txtTitle;
    this.txtBody = txtBody;
    this.buttonPrimaryAction = buttonPrimaryAction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogModalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogModalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. addView does the attaching afterwards and
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_modal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogModalMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before the null test, so with img_close and txt_body both missing,
    // the message names img_close, which is checked earlier.
    missingId: {
      id = R.id.card_view_message;
      CardView cardViewMessage = rootView.findViewById(id);
      if (cardViewMessage == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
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

      id = R.id.button_primary_action;
      Button buttonPrimaryAction = rootView.findViewById(id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      // imgClose precedes imgMessage, as in the constructor; both are ImageViews, so a swap would
      // still compile. The cast needs a CardView root.
      return new FragmentDialogModalMessageBinding((CardView) rootView, cardViewMessage, imgClose, imgMessage, txtTitle, txtBody, buttonPrimaryAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
