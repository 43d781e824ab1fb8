/*
 * Gives the interest screen one typed, final reference: the recycler view in
 * fragment_interst_screen, whose root is a FrameLayout. inflate builds the tree and hands it to
 * bind, which throws if interest_list is absent, so a returned binding always holds a non-null
 * list.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_interst_screen: the interests of the reader or of a story.
 */
public final class FragmentInterstScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView interestList;

  private FragmentInterstScreenBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView interestList) {
    this.rootView = rootView;
    this.interestList = interestList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the layout root as the return value; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_interst_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterstScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.interest_list;
      RecyclerView interestList = rootView.findViewById(id);
      if (interestList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentInterstScreenBinding((FrameLayout) rootView, interestList);
    }
    // Only reached when interest_list was not found, so id still holds its value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
