/*
 * Exposes the developer screen's RecyclerView, held in a FrameLayout root, as a typed field.
 * Inflating and binding are separate steps, so bind also accepts a root inflated elsewhere, as
 * long as it contains recycler_view_debug.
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
 * View binding for fragment_debug: the developer screen's list.
 */
public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDebug;

  private FragmentDebugBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewDebug) {
    this.rootView = rootView;
    this.recyclerViewDebug = recyclerViewDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation and only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return, so the binding is never built with a missing view.
    missingId: {
      id = R.id.recycler_view_debug;
      RecyclerView recyclerViewDebug = rootView.findViewById(id);
      if (recyclerViewDebug == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentDebugBinding((FrameLayout) rootView, recyclerViewDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
