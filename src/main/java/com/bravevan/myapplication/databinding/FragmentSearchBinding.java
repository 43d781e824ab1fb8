/*
 * Wraps a fragment_search view tree in an object that exposes its root and five child views as
 * typed final fields. Both inflate overloads end in bind, which looks up each child by id once, so
 * callers read fields instead of searching the tree again. Instances come only from bind. A tree
 * that lacks any of the five ids throws an exception instead of yielding a partial binding.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.core.view.error.ErrorView;
import com.bravevan.myapplication.R;

/**
 * View binding for fragment_search: the search box, its results, the no-results text, progress and error view.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  @NonNull
  public final SearchView searchView;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull ErrorView errorView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewSearchResults, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent,
    // not the layout root that bind needs. A non-null parent still supplies layout params, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path. id holds the id of the
    // lookup in progress, so after a break it names the missing view; with several missing, the
    // first in this order is reported.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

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

      id = R.id.recycler_view_search_results;
      RecyclerView recyclerViewSearchResults = rootView.findViewById(id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException even when every child was found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, emptyText, errorView, progressBar, recyclerViewSearchResults, searchView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
