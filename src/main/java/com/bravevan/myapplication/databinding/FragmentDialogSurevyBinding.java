/*
 * Gives the survey dialog typed, final references to the seven child views of
 * fragment_dialog_surevy, each looked up once. Both inflate overloads inflate the layout and pass
 * the tree to bind, which also accepts a tree inflated elsewhere. bind resolves the views by id in
 * a fixed order and throws on the first missing one, so every field of an instance is non-null.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_dialog_surevy: a survey question: its text, options and the next / finish buttons.
 */
public final class FragmentDialogSurevyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textViewSubHeader;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final RecyclerView recyclerViewSurvey;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button finishButton;

  private FragmentDialogSurevyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull ImageView logo, @NonNull TextView textViewSubHeader, @NonNull TextView textViewHeader, @NonNull RecyclerView recyclerViewSurvey, @NonNull Button nextButton, @NonNull Button finishButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logo = logo;
    this.textViewSubHeader = textViewSubHeader;
    this.textViewHeader = textViewHeader;
    this.recyclerViewSurvey = recyclerViewSurvey;
    this.nextButton = nextButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSurevyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSurevyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the layout's own root rather than
    // parent; parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_surevy, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSurevyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. For example,
    // with next_button absent, five lookups pass, id becomes R.id.next_button and finish_button is
    // never searched.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_view_sub_header;
      TextView textViewSubHeader = rootView.findViewById(id);
      if (textViewSubHeader == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view_survey;
      RecyclerView recyclerViewSurvey = rootView.findViewById(id);
      if (recyclerViewSurvey == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new FragmentDialogSurevyBinding((LinearLayout) rootView, closeButton, logo, textViewSubHeader, textViewHeader, recyclerViewSurvey, nextButton, finishButton);
    }
    // The full resource name makes the exception name the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
