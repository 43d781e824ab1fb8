/*
 * Wraps the root of fragment_restore, a LinearLayout with no child views referenced, so bind
 * performs no lookups.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

/**
 * View binding for fragment_restore: the restore sheet, whose progress shows in the payment dialog.
 */
public final class FragmentRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRestoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the layout root as the return value; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreBinding bind(@NonNull View rootView) {
    // With no lookups to dereference rootView, this check is the only thing keeping a null root
    // out of a binding, since casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentRestoreBinding((LinearLayout) rootView);
  }
}
