/*
 * Gives the notification opt-in screen typed, final references to the close button, header, bullet
 * list, turn-on button and later button of fragment_messaging_notif. inflate inflates the layout
 * and delegates to bind, which resolves the five ids in that order and throws on the first missing
 * view. Every field of a returned binding is therefore non-null, and the root must be a
 * LinearLayout because bind casts it.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_messaging_notif: the notification opt-in campaign: close, header, bullets, turn on and later.
 */
public final class FragmentMessagingNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeNotifButton;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final RecyclerView recyclerViewBullets;

  @NonNull
  public final Button notifOnButton;

  @NonNull
  public final Button buttonLater;

  private FragmentMessagingNotifBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeNotifButton, @NonNull TextView textViewHeader, @NonNull RecyclerView recyclerViewBullets, @NonNull Button notifOnButton, @NonNull Button buttonLater) {
    this.rootView = rootView;
    this.closeNotifButton = closeNotifButton;
    this.textViewHeader = textViewHeader;
    this.recyclerViewBullets = recyclerViewBullets;
    this.notifOnButton = notifOnButton;
    this.buttonLater = buttonLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagingNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes stay unresolved until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagingNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below make inflate return the layout root rather than
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_messaging_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagingNotifBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break reports that view. With recycler_view_bullets
    // absent, id is R.id.recycler_view_bullets and neither button is searched.
    missingId: {
      id = R.id.close_notif_button;
      ImageButton closeNotifButton = rootView.findViewById(id);
      if (closeNotifButton == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view_bullets;
      RecyclerView recyclerViewBullets = rootView.findViewById(id);
      if (recyclerViewBullets == null) {
        break missingId;
      }

      id = R.id.notif_on_button;
      Button notifOnButton = rootView.findViewById(id);
      if (notifOnButton == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      return new FragmentMessagingNotifBinding((LinearLayout) rootView, closeNotifButton, textViewHeader, recyclerViewBullets, notifOnButton, buttonLater);
    }
    // getResourceName gives the full name of the id left after the break, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
