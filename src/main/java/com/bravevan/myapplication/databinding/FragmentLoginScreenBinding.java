/*
 * Gives the sign-in prompt typed, final references to the five child views of
 * fragment_login_screen: expand button, header, description, sign-in button and later button. Both
 * inflate overloads inflate the layout and pass the tree to bind, which resolves the ids in that
 * order and throws on the first view not found. A returned binding therefore never has a null
 * field, and its root is a LinearLayout.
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
 * View binding for fragment_login_screen: the "why sign in" prompt: its header, the reasons, sign in and later.
 */
public final class FragmentLoginScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton expandActivitiesButton;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView descriptionWhySubscribe;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button buttonLater;

  private FragmentLoginScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton expandActivitiesButton, @NonNull TextView textViewHeader, @NonNull TextView descriptionWhySubscribe, @NonNull Button signInButton, @NonNull Button buttonLater) {
    this.rootView = rootView;
    this.expandActivitiesButton = expandActivitiesButton;
    this.textViewHeader = textViewHeader;
    this.descriptionWhySubscribe = descriptionWhySubscribe;
    this.signInButton = signInButton;
    this.buttonLater = buttonLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes wait for whatever container the caller
    // adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the layout root, not parent, as what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_login_screen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. With description_why_subscribe absent, two lookups pass
    // and the break leaves id at R.id.description_why_subscribe.
    missingId: {
      id = R.id.expand_activities_button;
      ImageButton expandActivitiesButton = rootView.findViewById(id);
      if (expandActivitiesButton == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.description_why_subscribe;
      TextView descriptionWhySubscribe = rootView.findViewById(id);
      if (descriptionWhySubscribe == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.button_later;
      Button buttonLater = rootView.findViewById(id);
      if (buttonLater == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FragmentLoginScreenBinding((LinearLayout) rootView, expandActivitiesButton, textViewHeader, descriptionWhySubscribe, signInButton, buttonLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
