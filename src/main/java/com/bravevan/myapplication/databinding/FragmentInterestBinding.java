/*
 * Gives the interest screen typed, final references to the loading indicator, no-data container,
 * retry button and topic list in fragment_interest, whose root is a ConstraintLayout. The inflate
 * overloads inflate the layout and delegate to bind. bind finds the four views in that order and
 * throws on the first absent one, so a returned binding has no null field.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_interest: the alert stories, the loading indicator and the no-data view with its button.
 */
public final class FragmentInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout noDataContainer;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private FragmentInterestBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout noDataContainer, @NonNull Button retryButton, @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.noDataContainer = noDataContainer;
    this.retryButton = retryButton;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes have no container to resolve
    // against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest, parent, false);
    // Requires a non-null parent when true. Inflating with false first keeps the return value as
    // the layout root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. If retry_button is absent, id is R.id.retry_button
    // and the recycler view is never searched.
    missingId: {
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.no_data_container;
      LinearLayout noDataContainer = rootView.findViewById(id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.topics_recycler_view;
      RecyclerView topicsRecyclerView = rootView.findViewById(id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new FragmentInterestBinding((ConstraintLayout) rootView, loadingIndicator, noDataContainer, retryButton, topicsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
