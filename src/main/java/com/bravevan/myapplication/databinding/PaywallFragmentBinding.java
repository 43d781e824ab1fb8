/*
 * Wraps the paywall layout and holds only its top ConstraintLayout, so callers find any child
 * views themselves. inflate inflates the layout and passes the new view to bind, which does no
 * lookups and cannot report a missing view.
 */
package com.bravevan.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevan.myapplication.R;

public final class PaywallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaywallFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens on the next line so that bind gets
    // the new view.
    View root = inflater.inflate(R.layout.paywall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null is rejected here with an explicit message
    // instead of failing later at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top view that is not a ConstraintLayout throws ClassCastException.
    return new PaywallFragmentBinding((ConstraintLayout) rootView);
  }
}
