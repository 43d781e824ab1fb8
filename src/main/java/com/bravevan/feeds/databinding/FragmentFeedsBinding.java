/*
 * Holds typed references to the four required child views of the fragment_feeds layout under its
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind finds
 * error_view, progress_bar, recycler_view_feeds and swipe_refresh_layout in that order and throws
 * a NullPointerException naming the first one absent.
 */
package com.bravevan.feeds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.core.view.error.ErrorView;
import com.bravevan.feeds.R;

public final class FragmentFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewFeeds;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFeedsBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorView errorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewFeeds,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerViewFeeds = recyclerViewFeeds;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params be applied to the
    // root; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks here with id left at the failing view's id, which getResourceName
    // then turns into the error text.
    missingId: {
      id = R.id.error_view;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_feeds;
      RecyclerView recyclerViewFeeds = rootView.findViewById(id);
      if (recyclerViewFeeds == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentFeedsBinding((ConstraintLayout) rootView, errorView, progressBar,
          recyclerViewFeeds, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
