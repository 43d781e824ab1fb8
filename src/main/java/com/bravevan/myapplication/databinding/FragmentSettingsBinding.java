/*
 * Binds a fragment_settings tree rooted in a FrameLayout to its single required child, a
 * RecyclerView. inflate creates the tree and delegates to bind, which confirms the child exists
 * before building the binding and otherwise throws, naming its id.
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
 * View binding for fragment_settings: the settings list.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewSettings) {
    this.rootView = rootView;
    this.recyclerViewSettings = recyclerViewSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view so it can be bound. A given parent only
    // shapes its layout params until the addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there is only one way out of the labelled block, but id is still set
    // first so the error message can name it.
    missingId: {
      id = R.id.recycler_view_settings;
      RecyclerView recyclerViewSettings = rootView.findViewById(id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentSettingsBinding((FrameLayout) rootView, recyclerViewSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
