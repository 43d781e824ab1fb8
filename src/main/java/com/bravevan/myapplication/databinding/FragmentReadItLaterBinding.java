/*
 * Gives the saved stories screen typed, final references to the bookmark picture, bookmark list,
 * empty-list text, error view and progress bar of fragment_read_it_later, under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and delegate to bind, which resolves the five
 * ids in that order and throws on the first absent view. No field of a returned binding is
 * therefore null.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.core.view.error.ErrorView;
import com.bravevan.myapplication.R;

/**
 * View binding for fragment_read_it_later: the saved stories, the empty state (picture and text), progress and error view.
 */
public final class FragmentReadItLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkImage;

  @NonNull
  public final RecyclerView bookmarkList;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentReadItLaterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmarkImage, @NonNull RecyclerView bookmarkList, @NonNull TextView emptyList, @NonNull ErrorView errorView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bookmarkImage = bookmarkImage;
    this.bookmarkList = bookmarkList;
    this.emptyList = emptyList;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadItLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes wait for the container the caller adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadItLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps the layout root as the return value; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_read_it_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadItLaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookmark_image;
      ImageView bookmarkImage = rootView.findViewById(id);
      if (bookmarkImage == null) {
        break missingId;
      }

      id = R.id.bookmark_list;
      RecyclerView bookmarkList = rootView.findViewById(id);
      if (bookmarkList == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      // The view with this id must be an ErrorView. findViewById's result is cast to the declared
      // type, so any other view type throws ClassCastException here.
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

      // All five lookups succeeded; the cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new FragmentReadItLaterBinding((ConstraintLayout) rootView, bookmarkImage, bookmarkList, emptyList, errorView, progressBar);
    }
    // id is the lookup that broke out, for example R.id.empty_list when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
