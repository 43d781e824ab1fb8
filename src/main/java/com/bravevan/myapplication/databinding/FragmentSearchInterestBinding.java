/*
 * Gives typed access to the three named children of a fragment_search_interest tree whose root is
 * a LinearLayout. inflate builds the tree and hands its root to bind. bind resolves each id once
 * and either returns a complete binding or throws, so every field is non-null afterwards.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_search_interest: the topic filter box, the topics and the close button.
 */
public final class FragmentSearchInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dontButton;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final EditText searchEditText;

  private FragmentSearchInterestBinding(@NonNull LinearLayout rootView, @NonNull Button dontButton, @NonNull RecyclerView itemsRecyclerView, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.dontButton = dontButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching
    // happens in addView, so bind never receives the parent instead.
    View root = inflater.inflate(R.layout.fragment_search_interest, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInterestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is updated before each one, so when several ids are missing,
    // the first in this sequence is the one reported.
    missingId: {
      id = R.id.dont_button;
      Button dontButton = rootView.findViewById(id);
      if (dontButton == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = rootView.findViewById(id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all three
      // children were found.
      return new FragmentSearchInterestBinding((LinearLayout) rootView, dontButton, itemsRecyclerView, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
